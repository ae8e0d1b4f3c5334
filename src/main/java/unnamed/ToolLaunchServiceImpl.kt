/*
 * Implements the routed ServiceProvider and throttles status requests. fetchStatus calls the
 * server only when more than 15 seconds have passed since the timestamp stored in MmkvStore.
 * Otherwise it answers straight away with the launch result cached in AccountUtils.
 * LaunchResultCallback caches the server's answer and forwards it, and it treats a failure or a
 * null result as true.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : ServiceProvider {

    // 连续的两次网络请求间隔要大于15秒
    private val minIntervalMillis = 15 * 1000

    override fun fetchStatus(callback: (Boolean) -> Unit) {
        val launchTime = MmkvStore.getLongValue(StringDecoder.decode(""), 0L)
        val currentTime = TimeUtils.getNowMills()
        // With no stored timestamp the default is 0, so the first call always reaches the server.
        if (currentTime - launchTime > minIntervalMillis) {
            // 更新时间戳
            MmkvStore.putLong(StringDecoder.decode(""), currentTime)

            val delta = currentTime - launchTime
            val elapsedMessage = StringDecoder.decode("") + delta
            ServerApi.getInstance().fetchStatus(LaunchResultCallback(callback))
        } else {
            val delta = currentTime - launchTime
            val elapsedMessage = StringDecoder.decode("") + delta
            callback.invoke(AccountUtils.getLaunchResult())
        }
    }

    /**
     * Device-state reporting skips the throttle and goes straight to ServerApi with the caller's
     * callback.
     */
    override fun launch(context: Context, callback: () -> Unit) {
        ServerApi.getInstance().reportDeviceState(context, callback)
    }

    override fun init(context: Context?) {
    }

    class LaunchResultCallback(val callback: (Boolean) -> Unit) : IResponse<Boolean> {
        override fun onFailure(code: String, msg: String) {
            // A failure counts as true and is cached, so later throttled calls also get true.
            callback.invoke(true)
            AccountUtils.setLaunchResult(true)
        }

        override fun onSuccess(data: Boolean?) {
            handleResult(data ?: true)
        }

        fun handleResult(result: Boolean) {
            AccountUtils.setLaunchResult(result)
            callback.invoke(result)
        }

    }
}
