/*
 * Implements AdSdkService by routing each call either to local initializers in this package or
 * unchanged to FiveServiceImpl. The routing does not follow the method names: initAdModule starts
 * Umeng, initStatModule starts the ad SDK, initRouter starts crash reporting, initCrashReporter
 * loads group info and then starts the SDK agent, and initAnalytics does nothing. Every remaining
 * override forwards its arguments as received.
 */
package com.elravo.tool.launch

import android.app.Application
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.xm.ark.adcore.core.SceneAdParams
import com.obraren.tool.network.response.IResponse
import unnamed.AdSdkService

abstract class LaunchServiceBase : AdSdkService {

    override fun initSdk() {
        FiveServiceImpl.initSdk()
    }

    override fun attachContext(context: Context?) {
        FiveServiceImpl.attachContext(context)
    }

    override fun initAdModule(application: Application?, inMainProcess: Boolean) {
        // Umeng setup is deferred three seconds on a background thread, so this returns before
        // Umeng is configured.
        SdkInitializer.initUmeng(application, inMainProcess)
    }

    override fun initStatModule(application: Application?, inMainProcess: Boolean) {
        // Params are obtained from getAdParams on each call and then mutated by initAdSdk, which
        // replaces their privacy listener.
        val params: SceneAdParams = getAdParams(application)
        AdSdkInitializer.initAdSdk(application, inMainProcess, params)
    }

    override fun onConfigLoaded(response: IResponse<JSONObject>?) {
        FiveServiceImpl.onConfigLoaded(response)
    }

    override fun initRouter(application: Application?) {
        // Crash reporting is set up on a background thread, so this returns immediately.
        SdkInitializer.initCrashReport(application)
    }

    override fun fetchUserInfo(context: Context?, response: IResponse<Boolean>?) {
        FiveServiceImpl.fetchUserInfo(context, response)
    }

    override fun requestAd(context: Context?, inMainProcess: Boolean, s: String?, callbackMainThread: Boolean, response: IResponse<Any?>?) {
        FiveServiceImpl.requestAd(context, inMainProcess, s, callbackMainThread, response)
    }

    override fun fetchSceneConfig(response: IResponse<Boolean>?) {
        FiveServiceImpl.fetchSceneConfig(response)
    }

    override fun initAnalytics(application: Application?) {
        // SdkInitializer.onAttach has an empty body, so this call has no effect.
        SdkInitializer.onAttach(application)
    }

    override fun initCrashReporter(application: Application?) {
        // Despite the name, this loads server group info; the SDK agent is started later from the
        // response callback.
        GroupInfoLoader.loadGroupInfo(application)
    }

    override fun startInit(application: Application?) {
        FiveServiceImpl.startInit(application)
    }
    override fun submitConfig(context: Context?, isDebug: Boolean, token: String?, adLoaded: Boolean, response: IResponse<Any?>?) {
        FiveServiceImpl.submitConfig(context, isDebug, token, adLoaded, response)
    }
    override fun prefetch(context: Context?) {
        FiveServiceImpl.prefetch(context)
    }
    override fun queryUserConfig(response: IResponse<JSONObject>?) {
        FiveServiceImpl.queryUserConfig(response)
    }
    override fun queryFirstRun(response: IResponse<Boolean>?) {
        FiveServiceImpl.queryFirstRun(response)
    }
    override fun queryAdState(context: Context?, response: IResponse<Boolean>?) {
        FiveServiceImpl.queryAdState(context, response)
    }
    override fun addGroupInfo(groupJson: String?) {
        FiveServiceImpl.addGroupInfo(groupJson)
    }
    override fun start(application: Application?) {
        FiveServiceImpl.start(application)
    }
}
