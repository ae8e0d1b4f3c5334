/*
 * Sets up third-party SDKs off the main thread: Umeng analytics and sharing with WeChat share
 * settings, and Bugly crash reporting. Keys and secrets come from ProviderCache providers and the
 * channel from ChannelResolver, so those providers must be available when the background tasks
 * run, or the non-null assertions throw there. The main-process flag selects only a Umeng pre-init
 * in the main process and a full init plus share configuration otherwise.
 */
package com.elravo.tool.launch

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.router.ProviderCache
import com.obraren.tool.utils.DeviceUtils
import com.obraren.tool.utils.NetworkChecker
import com.obraren.tool.utils.ThreadUtils
import unnamed.ChannelResolver
import unnamed.LaunchLogger

/**
 * [SDK初始化器]
 *
 * [初始化]
 * 初始化第三方SDK，比如
 * Crash
 * 统计
 *
 */
internal object SdkInitializer {

    /**
     * 空实现
     */
    fun onAttach(application: Application?) {
    }

    /**
     * 初始化友盟组件
     * PlatformConfig.setWeixin(appID, appSecret); 微信的相关配置
     */
    fun initUmeng(application: Application?, inMainProcess: Boolean) {
        // Captures application and inMainProcess; nothing runs until the delayed background task
        // fires.
        val initRunnable = Runnable {
            LaunchLogger.log(StringDecoder.decode(if (inMainProcess) "" else ""), StringDecoder.decode(""))
            if (inMainProcess) {
                // 友盟预初始化（非正式初始化）
                UMConfigure.preInit(application, ProviderCache.getInstance().getDataProvider()!!.umengAppKey, ChannelResolver.getChannelCode(application))
                // log开关
                UMConfigure.setLogEnabled(NetworkChecker.isEnabled())
            } else {
                // log开关
                UMConfigure.setLogEnabled(NetworkChecker.isEnabled())
                // Full init registers the app key, channel, phone device type and push secret; the
                // preInit branch passes no push secret.
                UMConfigure.init(application,
                        ProviderCache.getInstance().getDataProvider()!!.umengAppKey,
                        ChannelResolver.getChannelCode(application),
                        UMConfigure.DEVICE_TYPE_PHONE, ProviderCache.getInstance().getDataProvider()!!.umengPushSecret)
                //初始化微信分享
                val config = UMShareConfig()
                // Requests authorization when user info is fetched through the share API.
                config.isNeedAuthOnGetUserInfo(true)
                UMShareAPI.get(application).setShareConfig(config)
                //进行微信授权相关的配置，对应的appkey，appsecret的配置
                PlatformConfig.setWeixin(ProviderCache.getInstance().getPushProvider()!!.getWxAppId(), ProviderCache.getInstance().getPushProvider()!!.getWxAppSecret())
                //微信分享使用的FileProvider名字
                PlatformConfig.setWXFileProvider(application!!.packageName + StringDecoder.decode(""))
            }
        }
        // 友盟需要在后台延迟加载三秒
        ThreadUtils.runInBackgroundDelayed(initRunnable, 3000)
    }

    /**
     * 初始化crash检测
     */
    fun initCrashReport(application: Application?) {
        // Unlike the Umeng task, this one is queued without a delay.
        ThreadUtils.runInBackground(Runnable {
            LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
            val strategy = CrashReport.UserStrategy(application)
            strategy.setAppChannel(ChannelResolver.getChannelCode(application))
            strategy.setDeviceModel(DeviceUtils.getDeviceModel())
            // The Bugly debug flag follows NetworkChecker.isEnabled(), the same switch that
            // controls Umeng logging.
            CrashReport.initCrashReport(application, ProviderCache.getInstance().getDataProvider()!!.appId, NetworkChecker.isEnabled(), strategy)
        })
    }

}
