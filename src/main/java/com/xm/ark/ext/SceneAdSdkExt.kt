/*
 * Initializes the scene ad SDK in the app's main process and, unless risk control is switched off,
 * sets up device-risk checks and reports device state to the server. init calls
 * AdCoreFacade.initSdk first, then registerAppHooks, initShuMeng and initFmAgent. The ShuMeng
 * query callback onQueryIdResult releases initState's latch once; updateCdidIfChanged waits on
 * that latch in a background thread, then compares the stored cdid with the current one. Shared
 * state lives in the mutable fields riskEnabled and defaultRewardVideoAdPositions and in
 * shared-preference files. isRewardVideoAdPosition checks an ad position against a server-sent
 * list stored in preferences, and falls back to the defaults set through
 * setDefaultRewardVideoAdPosition.
 */
package com.xm.ark.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import cn.shuzilm.core.Main
import cn.tongdun.android.shell.FMAgent
import com.android.volley.Request
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.xm.ark.adcore.core.AdCoreFacade
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.net.NetSeverUtils
import com.xm.ark.base.net.SecurityNetRequest
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.IUserService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.utils.device.AppUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.xm.ark.base.utils.thread.CommonCachedExecutors
import com.xm.ark.base.utils.thread.ThreadUtils
import com.xm.ark.statistics.AdStatsTracker
import com.obraren.step_obraren.StringDecoder
import ark.ext.risk.internal.DeviceReporter
import ark.ext.risk.internal.DeviceStateStore
import ark.ext.risk.internal.AppStateReceiver
import ark.ext.risk.internal.InitState
import ark.ext.risk.internal.PackageGroupManager
import ark.ext.risk.internal.ShuMengInitHelper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 场景广告 SDK 入口工具类
 */
object SceneAdSdkExt {

    /**
     * 初始化场景广告SDK
     *
     * @param application   应用上下文
     * @param sceneAdParams 场景广告SDK初始化参数
     */
    @JvmStatic
    fun init(
        application: Application,
        sceneAdParams: SceneAdParams,
        listener: ShuMengDeviceStateListener?
    ) {
        // Passing null for riskParams sends the four-argument init into its else branch, so risk
        // control is on by default.
        init(application, sceneAdParams, null, listener)
    }

    /**
     * 初始化场景广告SDK
     *
     * @param application   应用上下文
     * @param sceneAdParams 场景广告SDK初始化参数
     */
    @JvmStatic
    fun init(
        application: Application, sceneAdParams: SceneAdParams,
        riskParams: RiskParams?,
        listener: ShuMengDeviceStateListener?,
    ) {
        //适配多进程初始化，该进程如果不等于包名，就不初始化后面代码
        if (!TextUtils.equals(AppUtils.getCurProcessName(application), application.packageName)) {
            // Secondary processes return before AdCoreFacade.initSdk, so nothing in the SDK is
            // initialized there.
            return
        }
        AdCoreFacade.initSdk(application, sceneAdParams)
        // The stored debug device ID is applied only when isDebug is set and the value is
        // non-empty. It is read after initSdk, so updateDeviceId runs on an already initialized
        // SDK.
        val debugDeviceId = SPUtils.getInstance()
            .getString(StringDecoder.decode(""))
        if (sceneAdParams.isDebug && !TextUtils.isEmpty(debugDeviceId)) {
            AdCoreFacade.updateDeviceId(debugDeviceId)
        }
        //鼠盟初始化
        if (riskParams != null && !riskParams.isRiskEnabled) {
            // Risk control is off only when riskParams is given and its isRiskEnabled is false. A
            // null riskParams keeps it on.
            riskEnabled = false
            StringDecoder.decode("")
            StringDecoder.decode("")
        } else {
            riskEnabled = true
            // In this branch the order is registerAppHooks, then initShuMeng (whose callback later
            // releases the initState latch), then PackageGroupManager configuration, then
            // initFmAgent.
            registerAppHooks(application)
            initShuMeng(application, sceneAdParams, listener)
            var prdid = sceneAdParams.getPrdid()
            PackageGroupManager.INSTANCE.configure(prdid, sceneAdParams.isSupportGroupPackages)
            initFmAgent(application)
        }
    }

    /**
     * 获取用户的识别码，过期时间等风控信息
     *
     * @param context 上下文context
     * @return 用户的识别码，过期时间等风控信息
     */
    @JvmStatic
    fun getUserRiskInfo(context: Context): String? {
        // Reads a string from a named preference file and returns whatever getString yields when
        // nothing was stored.
        return SharePrefenceUtils(
            context,
            StringDecoder.decode("")
        )
            .getString(StringDecoder.decode(""))
    }

    @JvmStatic
    fun registerAppHooks(application: Application) {
        // The process is checked again here because registerAppHooks is public and can be called
        // directly, not only through init.
        if (application.packageName != ProcessUtils.getCurrentProcessName()) {
            // 仅在主进程执行
            return
        }
        val sharePrefenceUtils = SharePrefenceUtils(
            application,
            StringDecoder.decode("")
        )
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), false)
        // A single receiver instance is shared by the initial registration and the foreground and
        // background callbacks below. Those callbacks register and unregister that same instance.
        val receiver = AppStateReceiver(application)
        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decode(""))
        receiver.context.registerReceiver(receiver, intentFilter)
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(object :
            Utils.OnAppStatusChangedListener {
            // Each return to the foreground registers the receiver again. Any exception is caught,
            // so a failed registration does not crash the app.
            override fun onForeground(activity: Activity) {
                try {
                    val intentFilter = IntentFilter()
                    intentFilter.addAction(StringDecoder.decode(""))
                    receiver.context.registerReceiver(receiver, intentFilter)
                } catch (e: Exception) {
                    StringDecoder.decode("") + e.localizedMessage
                    StringDecoder.decode("")
                }
            }

            override fun onBackground(activity: Activity) {
                try {
                    // unregisterReceiver throws IllegalArgumentException when the receiver is not
                    // registered. The catch swallows it, so a repeated background event does not
                    // crash.
                    receiver.context.unregisterReceiver(receiver)
                } catch (e: Exception) {
                    StringDecoder.decode("") + e.localizedMessage
                    StringDecoder.decode("")
                }
            }
        })
        // The IP lookup, the multi-open check and the device-info report all run on a global
        // worker thread, off the caller's thread.
        ThreadUtils.runInGlobalWorkThread {

            //获取本机公网ip
            NetworkUtils.getIPAddressAsync(true) { result ->
                // 对比上次 ip，如有变化上报 ip
                val lastIp = sharePrefenceUtils.getString(StringDecoder.decode(""))
                var needReportIp = false
                if (!result.isNullOrEmpty()) {
                    needReportIp = lastIp.isNullOrEmpty() || lastIp != result
                    if (needReportIp) {
                        sharePrefenceUtils.putString(StringDecoder.decode(""), result)
                    }
                }
                StringDecoder.decode("") + needReportIp
                StringDecoder.decode("")
                // A report is sent on every IP callback. needReportIp only decides whether that
                // report is marked as carrying a changed IP.
                DeviceReporter(application).report(
                    true,
                    null,
                    needReportIp,
                    null,
                    false,
                    false,
                    null,
                    null
                )
            }

            sharePrefenceUtils.putBoolean(StringDecoder.decode(""), false)
            //检查是否使用多开框架运行
            VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket {
                // If the stored flag already reads true, the callback returns early without
                // reporting. Otherwise it sets the flag before reporting, so this report is sent
                // at most once while the flag stays true.
                val hasReportXposed =
                    sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false)
                if (hasReportXposed) {
                    return@checkByCreateLocalServerSocket
                }
                StringDecoder.decode("")
                StringDecoder.decode("")
                sharePrefenceUtils.putBoolean(StringDecoder.decode(""), true)
                DeviceReporter(application).report(
                    false,
                    null,
                    false,
                    null,
                    true,
                    false,
                    null,
                    null
                )

                //上报设备信息
                reportDeviceInfo(application, true)
            }

            //上报设备信息
            reportDeviceInfo(application, false)
        }
    }

    /**
     * 上报设备信息
     *
     * @param isXposed true:是xposed环境
     */
    @JvmStatic
    fun reportDeviceInfo(context: Context, isXposed: Boolean) {
        // Two payloads are possible. With isXposed set, the object holds only a single true flag.
        // Otherwise it holds SIM readiness, the USB debug setting and the SDK version. A
        // JSONException is printed and nothing is sent.
        try {
            val `object` = JSONObject()
            if (isXposed) {
                `object`.put(StringDecoder.decode(""), true)
            } else {
                `object`.put(StringDecoder.decode(""), WCUtils.isSimCardReady())
                `object`.put(StringDecoder.decode(""), WCUtils.isUSBDebugSetting(context))
                `object`.put(StringDecoder.decode(""), version)
            }
            AdCoreFacade.reportSensorsData(`object`)
            StringDecoder.decode("")
            StringDecoder.decode("") + `object`
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 是否启用风控
     *
     * @return 是否启用风控
     */
    @JvmStatic
    fun isRiskEnabled(): Boolean {
        // Returns the current field value, which any caller can change after init because the
        // field is public and mutable.
        return riskEnabled
    }

    /**
     * Starts true and is assigned again on every call to the four-argument init.
     */
    @JvmField
    var riskEnabled = true

    /**
     * SDK版本
     */
    @JvmStatic
    val version: String
        get() {
            // The version string is produced anew on every read.
            return StringDecoder.decode("")
        }

    /**
     * Holds a flag map and a latch. onQueryIdResult uses entry 2 of the flag map as a one-time
     * guard before it counts the latch down.
     */
    @JvmField
    val initState = InitState(2)

    @JvmStatic
    fun initShuMeng(
        application: Application,
        sceneAdParams: SceneAdParams,
        listener: ShuMengDeviceStateListener?
    ) {
        //鼠盟初始化
        var shuMengAppKey = sceneAdParams.shuMengAppKey
        // A null or empty key from the params is replaced by a fixed key.
        if (shuMengAppKey.isNullOrEmpty()) {
            shuMengAppKey = StringDecoder.decode("")
        }
        val sp = SharePrefenceUtils(
            application,
            StringDecoder.decode("")
        )
        // The stored cdid is captured before Main.init. The background thread compares it with the
        // cdid that is available once the query callback has run.
        val lastCdid = sp.getString(StringDecoder.decode(""))
        Main.init(application, shuMengAppKey)
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))
        Main.getQueryID(
            application, sceneAdParams.activityChannel, null, 1
        ) { s -> onQueryIdResult(application, listener, sceneAdParams, s) }
        // updateCdidIfChanged can block for up to 20 seconds, so it runs on a cached thread and
        // not the caller's thread.
        CommonCachedExecutors.runInThread { updateCdidIfChanged(lastCdid, application) }
    }

    @JvmStatic
    fun updateCdidIfChanged(oldDid: String?, application: Application) {
        try {
            // await returns false on timeout without throwing, and the code carries on either way.
            // If the query callback never arrives, the check proceeds after 20 seconds with
            // whatever mdid info exists. Interruption is caught and does not stop the check.
            initState.latch.await(20, TimeUnit.SECONDS)
        } catch (e: Exception) {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
        val info = AdCoreFacade.getMdidInfo()
        // Nothing is updated when there is no mdid info or its cdid is null or empty.
        if (info == null || info.cdid.isNullOrEmpty()) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        val cdid = info.cdid
        StringDecoder.decode("")
        // For example, an old value of "abc" and a new value of "abc" return here. An old value of
        // null with a new value of "abc" goes on to update.
        if (cdid == oldDid) {
            StringDecoder.decode("")
            return
        }
        StringDecoder.decode("")
        // The new cdid is saved only in the success callback. A failed request keeps the old
        // value, so the next init compares against it and tries the update again.
        ModuleService.getService(IUserService::class.java).updateUserCdid(
            cdid,
            { sharePrefenceUtils ->
                val sp = SharePrefenceUtils(
                    application,
                    StringDecoder.decode("")
                )
                sp.putString(StringDecoder.decode(""), cdid)
                StringDecoder.decode("")
                StringDecoder.decode("")
            },
            { volleyError ->
                StringDecoder.decode("") + volleyError.networkResponse
                StringDecoder.decode("")
            }
        )
    }

    @JvmStatic
    fun onQueryIdResult(
        application: Application,
        listener: ShuMengDeviceStateListener?,
        sceneAdParams: SceneAdParams,
        s: String?
    ) {
        // 查询ID不为空且不全为 '0' 时视为有效
        val ready = !s.isNullOrEmpty() && s.trim().any { it != '0' }
        StringDecoder.decode("") + s
        StringDecoder.decode("")
        // The device-state request is made before the cdid update, whether or not the ID is ready.
        requestDeviceState(application, ready, s, listener)
        if (!ready) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            AdCoreFacade.updateCdid(null)
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("")
            AdCoreFacade.updateCdid(s)
            AdStatsTracker.getInstance(application).flushStatPackage()
        }
        // The lock makes the check-and-set atomic, so the latch is counted down only once even if
        // the callback fires again.
        synchronized(initState) {
            if (!initState.flags.get(2)) {
                initState.flags.put(2, true)
                initState.latch.countDown()
            }
        }
        sceneAdParams.shumengInitListener?.onResult(ready, AdCoreFacade.getMdidInfo().getCdid())
    }

    @JvmStatic
    val dateTimeKey: String
        get() {
            // A new SimpleDateFormat is built on each read, so no formatter instance is shared
            // between threads.
            val formatterCurrentDate =
                SimpleDateFormat(StringDecoder.decode(""))
                    .format(Date(System.currentTimeMillis()))
            return StringDecoder.decode("") + formatterCurrentDate
        }

    @JvmStatic
    fun requestDeviceState(
        application: Context,
        hasQueryId: Boolean,
        qid: String?,
        listener: ShuMengDeviceStateListener?
    ) {
        // An immediate failure (-1) is sent only when a listener exists and the ID is missing, and
        // the store flag is set. With no listener and a missing ID, fetchDeviceState runs, returns
        // early at its own check, and leaves the flag unset.
        if (listener != null && (!hasQueryId || qid.isNullOrEmpty())) {
            // 不满足后续请求条件
            listener.onDeviceStateResult(false, -1, null)
            DeviceStateStore(application).setFlag(true)
        } else {
            ThreadUtils.runInGlobalWorkThread { fetchDeviceState(qid, application, listener) }
        }
    }

    @JvmStatic
    fun fetchDeviceState(
        queryId: String?,
        context: Context,
        listener: ShuMengDeviceStateListener?
    ) {
        if (queryId.isNullOrEmpty()) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        // The flag is set before the network call, so it stays set even when the request fails.
        DeviceStateStore(context).setFlag(true)
        val url =
            StringDecoder.decode("")
        try {
            // queryId and then the package name fill the first two format arguments of the URL
            // template.
            val requestUrl = String.format(url, queryId, context.packageName)
            val urlObj = URL(requestUrl)
            val conn: HttpURLConnection = urlObj.openConnection() as HttpURLConnection
            conn.requestMethod = StringDecoder.decode("")
            conn.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""))
            // Connecting may take up to 5 seconds and reading up to 10 seconds before an
            // IOException is thrown.
            conn.connectTimeout = 5000
            conn.readTimeout = 10000
            conn.connect()
            val responseCode = conn.responseCode
            // Any status other than 200 counts as a failure, with -1 as the state.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                listener?.onDeviceStateResult(false, -1, null)
                return
            }

            // 读取响应
            val response = StringBuilder()
            try {
                BufferedReader(InputStreamReader(conn.inputStream)).use { reader ->
                    var line: String?
                    while ((reader.readLine().also { line = it }) != null) {
                        response.append(line)
                    }
                }
            } finally {
                // Disconnecting in finally closes the connection even if reading the body throws.
                conn.disconnect()
            }
            StringDecoder.decode("")
            StringDecoder.decode("")
            val responseStr = response.toString()
            val json = JSONObject(responseStr)
            // A missing state key yields -1. The listener still gets true because the request
            // itself succeeded, but a negative state stops the server report below.
            val deviceState = json.optInt(StringDecoder.decode(""), -1)
            val info = json.optString(StringDecoder.decode(""), "")
            listener?.onDeviceStateResult(true, deviceState, info)
            if (deviceState < 0) {
                return
            }

            // 上报到服务端
            val data = JSONObject()
            // The payload always holds the state and adds the info only when it is non-empty. It
            // is passed as the second argument of report.
            data.put(StringDecoder.decode(""), deviceState)
            if (!info.isNullOrEmpty()) {
                data.put(StringDecoder.decode(""), info)
            }
            StringDecoder.decode("")
            StringDecoder.decode("") + data
            val deviceReporter = DeviceReporter(context)
            deviceReporter.report(false, data.toString(), false, null, false, false, null, null)
        } catch (e: IOException) {
            e.printStackTrace()
            listener?.onDeviceStateResult(false, -1, null)
        } catch (e: JSONException) {
            e.printStackTrace()
            listener?.onDeviceStateResult(false, -1, null)
        }
    }

    @JvmStatic
    fun initFmAgent(context: Context) {
        // Runs in the production environment with the installed-packages and sensor options
        // disabled. The rule result from the callback goes to reportDeviceState.
        val env = FMAgent.ENV_PRODUCTION
        val cfg: MutableMap<String, Boolean> = HashMap()
        cfg[FMAgent.OPTION_INSTALLPACKAGES_ENABLE] = false
        cfg[FMAgent.OPTION_SENSOR_ENABLE] = false
        FMAgent.initWithCallback(context, env, cfg) { ruleResult ->
            reportDeviceState(ruleResult)
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    @JvmStatic
    fun reportDeviceState(ruleResult: String?) {
        StringDecoder.decode("") + ruleResult
        StringDecoder.decode("")
        // A null or empty rule result is not sent.
        if (ruleResult.isNullOrEmpty()) {
            return
        }
        val shuMengInitHelper = ShuMengInitHelper(AdCoreFacade.getApplication())
        val extra = JSONObject()
        extra.put(StringDecoder.decode(""), 2)
        extra.put(StringDecoder.decode(""), ruleResult)
        // A netMode of 1 selects the first host argument, and any other value selects the second.
        val env: Int =
            ModuleService.getService(IModuleSceneAdService::class.java).netMode
        val noAuthUrl = NetSeverUtils.getUrl(
            if (env == 1) StringDecoder.decode("")
            else StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Sends extra as a POST JSON body. No response handler is attached, so the outcome is not
        // observed.
        SecurityNetRequest.requestBuilder(AdCoreFacade.getApplication())
            .Url(noAuthUrl)
            .Json(extra)
            .Method(Request.Method.POST)
            .build().request()
    }

    @JvmStatic
    fun setDefaultRewardVideoAdPosition(defaultRewardVideoAdPositions: Array<String?>?) {
        // Stores the caller's array reference, so later changes the caller makes to that array
        // affect the lookups.
        SceneAdSdkExt.defaultRewardVideoAdPositions = defaultRewardVideoAdPositions
    }

    /**
     * 从缓存中获取支持的激励视频广告位ID
     *
     * @param adPositionId 广告位ID
     * @return true：支持添加分组Tag，false：不支持添加分组Tag
     */
    @JvmStatic
    fun isRewardVideoAdPosition(adPositionId: String?): Boolean {
        //获取服务端下发的开关数据
        val isRewardVideoPositionId =
            SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""))
                .getString(StringDecoder.decode(""))
        StringDecoder.decode("") + adPositionId
        StringDecoder.decode("")
        StringDecoder.decode("") + isRewardVideoPositionId
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("") + defaultRewardVideoAdPositions.contentToString()
        try {
            // A non-empty server list takes full precedence over the defaults. For example, with
            // server list [{id:"a"}] and defaults ["b"], a query for "b" returns false. An empty
            // or "[]" value falls back to the defaults.
            val jsonArray =
                if (!TextUtils.isEmpty(isRewardVideoPositionId)) JSONArray(
                    isRewardVideoPositionId
                ) else null
            if (jsonArray == null || jsonArray.length() <= 0) {
                // Empty default entries are skipped, so a null adPositionId never matches and
                // returns false.
                if (defaultRewardVideoAdPositions != null && defaultRewardVideoAdPositions!!.isNotEmpty()) {
                    for (defaultRewardVideoAdPosition in defaultRewardVideoAdPositions!!) {
                        if (!TextUtils.isEmpty(defaultRewardVideoAdPosition) && defaultRewardVideoAdPosition == adPositionId) {
                            return true
                        }
                    }
                }
            } else {
                for (i in 0 until jsonArray.length()) {
                    // getJSONObject throws when an element is not an object. The catch below then
                    // returns false, even if a later entry would have matched.
                    val jsonObject = jsonArray.getJSONObject(i)
                    val settingAdPositionId =
                        jsonObject.optString(StringDecoder.decode(""))
                    if (!TextUtils.isEmpty(settingAdPositionId) && settingAdPositionId == adPositionId) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed JSON also ends here, and the defaults are not consulted in that case.
            e.printStackTrace()
        }
        return false
    }

    /**
     * Stays null until setDefaultRewardVideoAdPosition is called, which leaves only the server
     * list to match.
     */
    @JvmField
    var defaultRewardVideoAdPositions: Array<String?>? = null
}
