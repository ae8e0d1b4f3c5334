/*
 * Configures and starts the ad core SDK for one process. It may refresh the device id, wraps the
 * privacy listener in params with a ChainedCallback, then picks a lite or full SDK init from the
 * process flag. Only the full path schedules a background task that wraps the params' request
 * handler in a CountingAdListener four seconds later, after initSdk has already received params.
 */
package com.elravo.tool.launch

import android.app.Application
import com.xm.ark.adcore.core.AdCoreFacade
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.utils.log.LogUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.NetworkChecker
import com.obraren.tool.utils.RootChecker
import com.obraren.tool.utils.ThreadUtils
import unnamed.DeviceIdProvider
import unnamed.LaunchLogger

/**
 * 广告SDK初始化
 */
object AdSdkInitializer {

    /**
     *
     * 进行中台具体商业化SDK的初始化配置
     *
     * AdCoreFacade.initSdk(application, SceneAdParams params) 中台的具体SDK初始化
     *
     */
    fun initAdSdk(application: Application?, inMainProcess: Boolean, params: SceneAdParams) {
        LaunchLogger.log(StringDecoder.decode(if (inMainProcess) "" else ""), StringDecoder.decode(""))
        // 更新入参中的androidId参数
        if (NetworkChecker.isEnabled()) {
            // The android id is pushed to the SDK only while NetworkChecker reports enabled;
            // otherwise no update call is made.
            AdCoreFacade.updateDeviceId(DeviceIdProvider.getAndroidId(application))
        }
        // 包装隐私协议监听
        params.privacyPolicyListener = ChainedCallback(params.privacyPolicyListener)
        if (inMainProcess) {
            // 广告SDK的轻量化初始化
            AdCoreFacade.initSdkLite(application, params)
        } else {
            // 广告SDK的完全初始化
            AdCoreFacade.initSdk(application, params)
            //延迟给Xmoss广告请求包装一层监听
            ThreadUtils.runInBackgroundDelayed(Runnable {
                wrapRequestHandler(params)
            }, 4000)
        }
        // debug模块输出
        LogUtils.setDebug(RootChecker.isRooted())
    }

    /**
     * 对Xmoss广告请求包装一层监听
     */
    private fun wrapRequestHandler(params: SceneAdParams) {
        params.setRequestXmossHandler(CountingAdListener(params.requestXmossHandler))
    }
}
