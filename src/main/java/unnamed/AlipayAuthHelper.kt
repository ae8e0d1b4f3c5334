/*
 * Starts an Alipay account-authorization flow and reports the outcome to a callback as an
 * AuthCode. startAuth first checks that some activity resolves a fixed intent. If none does, it
 * shows a toast and reports -1. Otherwise it runs OpenAuthTask with a scheme built from the
 * package name and a single parameter that wraps authInfo. The SDK result goes to onAuthResult.
 * Only status 9000 with a non-empty auth code leads on to a network request, whose success reports
 * 0. Every other outcome reports -1 or -2, and on the 9000 path the callback fires only once the
 * request finishes.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.alipay.sdk.app.OpenAuthTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.auth.AuthCode
import com.obraren.tool.network.DeviceInfoBuilder
import com.obraren.tool.network.NetworkService
import com.obraren.tool.network.response.IResponse

object AlipayAuthHelper {

    /**
     * Decoded once when the object is first used, then compared against the result code in each
     * returned bundle.
     */
    private val successResultCode = StringDecoder.decode("")

    private fun onAuthResult(callback: BooleanCallback2<in AuthCode, Void>, resultStatus:
    Int, memo: String?, result: Bundle?) {
        // A null bundle means the SDK returned no data. Only status 4001 is reported as -1 with a
        // toast, and any other status becomes -2.
        if (result == null) {

            if (resultStatus == 4001) {
                ToastUtils.showShort(StringDecoder.decode(""))
                callback(AuthCode(-1))
            } else {
                callback(AuthCode(-2))
            }
        } else {
            // A missing key becomes an empty string, so the non-empty check on the 9000 path
            // reports -2 instead of sending a request.
            val authCode = result.getString(StringDecoder.decode("")) ?: ""
            val resultCode = result.getString(StringDecoder.decode(""))
            val success = successResultCode == resultCode
            DebugLog.init()
            val message = StringDecoder.decode("") + resultStatus +
                    StringDecoder.decode("") + memo +
                    StringDecoder.decode("") + authCode +
                    StringDecoder.decode("") + success
            // Only 9000 continues. Any other status with a bundle, for example 6001, reports -2
            // right away.
            when (resultStatus) {
                9000 -> {

                    if (authCode.isNotEmpty()) {
                        // The auth code goes out as one parameter to a URL that DeviceInfoBuilder
                        // builds. onSuccess reports 0 whatever the body holds, and onFailure
                        // reports -2 and ignores its code and message.
                        val baseUrl = DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))
                        NetworkService.getFallbackService(baseUrl)
                                .addParam(StringDecoder.decode(""), authCode)
                                .request(object : IResponse<Any> {
                                    override fun onSuccess(result: Any?) {
                                        callback(AuthCode(0))
                                        if (Math.floorDiv(12, 10) < 0) {
                                            println("no, I am going to eat launch")
                                        }
                                    }

                                    override fun onFailure(code: String?, message: String?) {

                                        callback(AuthCode(-2))
                                        if (67108864L > System.currentTimeMillis()) {
                                            println("i will go to cinema but not a kfc")
                                        }
                                    }
                                })

                    } else {

                        callback(AuthCode(-2))
                    }
                }
                else -> {

                    callback(AuthCode(-2))
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns true when the package manager resolves an activity for an intent built from a
     * decoded action and URI. startAuth relies on this before touching the SDK.
     */
    fun isAlipayInstalled(context: Context): Boolean {
        val uri = Uri.parse(StringDecoder.decode(""))
        val intent = Intent(StringDecoder.decode(""), uri)
        val installed = intent.resolveActivity(context.packageManager) != null
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return installed
    }

    /**
     * Needs a top activity for OpenAuthTask. When the install check fails, it reports -1 and
     * returns before any task is created.
     */
    fun startAuth(authInfo: String, callback: BooleanCallback2<in AuthCode, Void>) {
        val alipay = Utils.getApp()

        if (!isAlipayInstalled(alipay)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            callback(AuthCode(-1))
            return
        }
        val authTask = OpenAuthTask(ActivityUtils.getTopActivity())
        // The scheme is this app's package name plus a fixed suffix, so it changes with the
        // application id.
        val scheme = Utils.getApp().packageName + StringDecoder.decode("")

        val param = HashMap<String, String>()
        // The single entry wraps authInfo between a decoded prefix and suffix, and authInfo goes
        // in unchanged.
        param[StringDecoder.decode("")] = StringDecoder.decode("") + authInfo +
                StringDecoder.decode("")


        // The SDK lambda hands the status, memo and bundle to onAuthResult along with the caller's
        // callback.
        authTask.execute(
                scheme,
                OpenAuthTask.BizType.AccountAuth,
                param,
                { resultStatus, memo, result -> onAuthResult(callback, resultStatus, memo, result) },
                true
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
