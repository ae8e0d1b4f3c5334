/*
 * Wraps an AdWorker: it forwards the worker's render callbacks to an optional IAdListenerExt and
 * passes most queries and commands straight to the worker. When SceneAdSdkExt.isRiskEnabled() is
 * true, the two load paths first call isRewardBlocked, which reads counters and flags from shared
 * preferences. For a reward-video position, a false result stops the load, sends onAdFailed and
 * calls reportRiskInfo. Showing a reward-video ad registers the GyroscopeMonitor and adds one to
 * the count stored under SceneAdSdkExt.dateTimeKey. Closing it unregisters the monitor and hands
 * the gyroscope flag, which onAngleXChanged sets, to RiskReporter.
 */
package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.data.AdInfo
import com.xm.ark.adcore.ad.listener.RenderListener
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.AdCoreFacade
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder

import risk.control.sensor.gyro.RiskReporter
import risk.control.sensor.gyro.AngleChangeListener
import risk.control.sensor.gyro.GyroscopeMonitor
import risk.control.sensor.gyro.RiskStateRecorder

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements AngleChangeListener so the GyroscopeMonitor created with this instance calls
 * onAngleXChanged back. adListener is mutable and may be null, so every callback checks it before
 * forwarding.
 */
class AdWorkerExt @JvmOverloads constructor(
    @JvmField val appContext: Context,
    request: SceneAdRequest,
    params: AdWorkerParams? = null,
    @JvmField var adListener: IAdListenerExt? = null
) : AngleChangeListener {

    /**
     * Assigned once in init but declared nullable, so each delegate below checks it and falls back
     * to false, 0, null or a no-op.
     */
    @JvmField
    val adWorker: AdWorker?
    // 广告id
    @JvmField
    val adProductId: String? = request.getAdProductId()
    /**
     * Preference store under a decoded name; the callbacks and onAngleXChanged use it to read and
     * write the boolean that records gyroscope trouble.
     */
    @JvmField
    val sharePrefs =
        SharePrefenceUtils(appContext, StringDecoder.decode(""))

    /**
     * 陀螺仪监听
     */
    @JvmField
    var gyroListener: GyroscopeMonitor = GyroscopeMonitor.create(appContext, this)

    /**
     * adListener is read when each callback fires, not captured here, so a listener set later
     * through setAdListener still receives events.
     */
    init {
        this.adWorker = AdWorker(
            appContext,
            request,
            params,
            object : RenderListener(){
            // Clears a boolean in sharePrefs before forwarding, so a flag from an earlier ad does
            // not carry into this one.
            override fun onAdLoaded() {
                val adNamePos = StringDecoder.decode("")
                val adNamePos2 = StringDecoder.decode("")
                sharePrefs.putBoolean(StringDecoder.decode(""), false)
                if (adListener != null) {
                    adListener!!.onAdLoaded()
                }
            }

            // The code is forwarded unchanged, null included.
            override fun onAdFailed(code: String?) {
                val adNamePos = StringDecoder.decode("") + code
                val adNamePos2 = StringDecoder.decode("")
                if (adListener != null) {
                    adListener!!.onAdFailed(code)
                }
            }

            override fun onAdClicked() {
                val adNamePos = StringDecoder.decode("")
                val adNamePos2 = StringDecoder.decode("")
                if (adListener != null) {
                    adListener!!.onAdClicked()
                }
            }

            // Risk work runs only when adWorker is non-null, risk is enabled and the ad info
            // reports REWARD_VIDEO; every branch still reaches onAdShowed on the listener.
            override fun onAdShowed() {
                var adNamePos = ""
                val adNamePos1 = StringDecoder.decode("")
                val adNamePos2 = StringDecoder.decode("")
                if (adWorker != null) {
                    if (!SceneAdSdkExt.isRiskEnabled()) {
                        StringDecoder.decode("")
                        adNamePos = ""
                    } else {
                        //如果广告被成功展示，记录广告展示次数，供控制下次展示是否拦截
                        val adInfoBean = adWorker?.getAdInfo()
                        if (adInfoBean != null && adInfoBean.getAdSourceType() == AdSourceType.REWARD_VIDEO) {
                            //酬金广告进行陀螺仪监听
                            val monitor = gyroListener
                            // The monitor registers only while the context held by contextRef
                            // still exists. sensorManager is looked up lazily from that context
                            // and kept on the monitor, so onAdClosed unregisters from the same
                            // instance.
                            if (monitor.contextRef?.get() != null) {
                                if (monitor.sensorManager == null) {
                                    val context = monitor.contextRef!!.get()!!
                                    monitor.sensorManager =
                                        context.getSystemService(StringDecoder.decode("")) as SensorManager
                                }
                                // Gyroscope events at SENSOR_DELAY_NORMAL go to the monitor, which
                                // reports angle changes through onAngleXChanged on this object.
                                monitor.sensorManager!!.registerListener(
                                    monitor,
                                    monitor.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                                    SensorManager.SENSOR_DELAY_NORMAL
                                )
                            }
                            // Records a state through RiskStateRecorder each time a reward-video
                            // ad shows with risk enabled.
                            RiskStateRecorder(appContext).record(false)
                            val sharePreferences =
                                SharePrefenceUtils(appContext, StringDecoder.decode(""))
                            // Read, add one, write back: a stored count of 2 becomes 3 under
                            // SceneAdSdkExt.dateTimeKey, the same key that isRewardBlocked and
                            // reportRiskInfo read.
                            val dailyRewardVideoCount: Int =
                                sharePreferences.getInt(SceneAdSdkExt.dateTimeKey)
                            val dateTimeKey = SceneAdSdkExt.dateTimeKey
                            val newCount = dailyRewardVideoCount + 1
                            sharePreferences.putInt(dateTimeKey, newCount)
                            val adNamePos3 = StringDecoder.decode("") + newCount
                        } else {
                            StringDecoder.decode("")
                            adNamePos = ""
                        }
                    }
                } else {
                    StringDecoder.decode("")
                    adNamePos = ""
                }
                StringDecoder.decode(adNamePos)
                if (adListener != null) {
                    adListener!!.onAdShowed()
                }
            }

            // A null errorInfo is still forwarded as null to the listener's overload.
            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                var adNamePos = ""
                if (errorInfo != null) {
                    val adNamePos1 = StringDecoder.decode("") + errorInfo.getMessage()
                } else {
                    StringDecoder.decode("")
                    adNamePos = ""
                }
                StringDecoder.decode(adNamePos)
                if (adListener != null) {
                    adListener!!.onAdShowFailed(errorInfo)
                }
            }

            // The no-argument variant forwards to the matching no-argument listener method.
            override fun onAdShowFailed() {
                val adNamePos = StringDecoder.decode("")
                val adNamePos2 = StringDecoder.decode("")
                if (adListener != null) {
                    adListener!!.onAdShowFailed()
                }
            }

            // Uses the same three conditions as onAdShowed, so the monitor is stopped only for a
            // reward-video ad shown with risk enabled.
            override fun onAdClosed() {
                val adNamePos = StringDecoder.decode("")
                val adNamePos2 = StringDecoder.decode("")
                if (adWorker != null) {
                    if (SceneAdSdkExt.isRiskEnabled()) {
                        val adInfoBean = adWorker?.getAdInfo()
                        if (adInfoBean != null && adInfoBean.getAdSourceType() == AdSourceType.REWARD_VIDEO) {
                            // 停止陀螺仪监听
                            val monitor = gyroListener
                            val sensorManager = monitor.sensorManager
                            // sensorManager is null when registration was skipped at show time; in
                            // that case there is nothing to unregister. Setting it to null makes
                            // the next show look the service up again.
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(monitor)
                                monitor.sensorManager = null
                            }

                            // 上报陀螺仪异常状态
                            val isGyroTriggerError: Boolean =
                                sharePrefs.getBoolean(StringDecoder.decode(""), false)
                            val adNamePos3 = StringDecoder.decode("") + isGyroTriggerError
                            val adNamePos4 = StringDecoder.decode("")
                            // Among the fixed arguments, only the fourth, the gyroscope flag,
                            // varies between calls.
                            RiskReporter(appContext).report(
                                false,
                                null,
                                false,
                                isGyroTriggerError,
                                false,
                                true,
                                null,
                                null
                            )
                        }
                    } else {
                        val adNamePos7 = StringDecoder.decode("")
                        val adNamePos8 = StringDecoder.decode("")
                    }
                } else {
                    val adNamePos5 = StringDecoder.decode("")
                    val adNamePos6 = StringDecoder.decode("")
                }
                if (adListener != null) {
                    adListener!!.onAdClosed()
                }
            }

            // The next four callbacks only forward to the listener when one is set.
            override fun onVideoFinish() {
                val adNamePos = StringDecoder.decode("")
                val adNamePos2 = StringDecoder.decode("")
                if (adListener != null) {
                    adListener!!.onVideoFinish()
                }
            }

            override fun onStimulateSuccess() {
                val adNamePos = StringDecoder.decode("")
                val adNamePos2 = StringDecoder.decode("")
                if (adListener != null) {
                    adListener!!.onStimulateSuccess()
                }
            }

            override fun onSkippedVideo() {
                val adNamePos = StringDecoder.decode("")
                val adNamePos2 = StringDecoder.decode("")
                if (adListener != null) {
                    adListener!!.onSkippedVideo()
                }
            }

            override fun onRewardFinish() {
                val adNamePos = StringDecoder.decode("")
                val adNamePos2 = StringDecoder.decode("")
                if (adListener != null) {
                    adListener!!.onRewardFinish()
                }
            }
        })
    }

    /**
     * 酬金广告请求检查主入口：返回 false 时拦截酬金广告请求
     */
    fun isRewardBlocked(): Boolean {

        // Returns true when a request may go ahead and false when it must be held back. A stored
        // gyroscope-check flag of true returns false at once. Otherwise a skip flag of true
        // returns true. Otherwise it compares today's count with the configured increment point:
        // with increment 5, a count of 3 gives true, a count of 5 or 7 gives false, and an
        // increment of 0 or below gives true for any count.
        val sharePreferences =
            SharePrefenceUtils(appContext, StringDecoder.decode(""))
        val rewardVideoDailyIncrementCount: Int = sharePreferences.getInt(StringDecoder.decode(""))
        //获取今日酬金广告展示次数
        val dailyRewardVideoCount: Int = sharePreferences.getInt(SceneAdSdkExt.dateTimeKey)
        val checkGyroscopeVariance: Boolean = sharePreferences.getBoolean(StringDecoder.decode(""))
        val skipRiskCheck: Boolean = sharePreferences.getBoolean(StringDecoder.decode(""))

        if (!checkGyroscopeVariance) {
            if (skipRiskCheck) {
                val adNamePos = StringDecoder.decode("")
                val adNamePos1 = StringDecoder.decode("")
                return true
            }
            val adNamePos2 = StringDecoder.decode("")

            if (rewardVideoDailyIncrementCount <= 0) {
                // 累加点未配置或为0，放行
                val adNamePos3 = StringDecoder.decode("")
                return true
            }

            if (dailyRewardVideoCount < rewardVideoDailyIncrementCount) {
                // 今日展示次数未达到累加点，放行
                val adNamePos4 = StringDecoder.decode("")
                return true
            }

            // 今日展示次数已达到或超过累加点，拦截
            val adNamePos5 = StringDecoder.decode("")
            return false
        }

        // 陀螺仪变化异常，拦截
        val adNamePos6 = StringDecoder.decode("")
        val adNamePos7 = StringDecoder.decode("")
        return false
    }

    /**
     * Each call sets a boolean in sharePrefs to true, and repeated calls leave it true. The three
     * angle values do not change the stored state.
     */
    override fun onAngleXChanged(staticThreashold: Int, wholeOffsetx: Int, totalSensitive: Int) {
        val adNamePos = StringDecoder.decode("")
        String.format(
            adNamePos,
            staticThreashold,
            wholeOffsetx,
            totalSensitive
        )
        val adNamePos2 = StringDecoder.decode("")
        // 记录陀螺仪变化异常
        sharePrefs.putBoolean(StringDecoder.decode(""), true)
    }


    /**
     * Parses the JSON from SceneAdSdkExt.getUserRiskInfo and copies six fields into a new object.
     * It adds today's reward-video count and sends the result with AdCoreFacade.trackEvent.
     */
    fun reportRiskInfo() {
        val sharePreferences =
            SharePrefenceUtils(appContext, StringDecoder.decode(""))
        var jsonObject: JSONObject? = null
        var riskJson: JSONObject? = null
        try {
            val userRiskInfo =
                SceneAdSdkExt.getUserRiskInfo(appContext) //获取用户风控数据

            // Malformed JSON throws here; the catch prints the trace and returns before
            // trackEvent, so nothing is sent.
            val jb = JSONObject(userRiskInfo)
            riskJson = jb

            // The opt reads do not throw on missing keys; they supply empty string, 0 or false, so
            // a partial risk object still produces a full event.
            val sensorVariance: String = riskJson.optString(StringDecoder.decode(""), "")
            val sensorValues: String = riskJson.optString(StringDecoder.decode(""), "")

            val sensorDetectCount: Int = riskJson.optInt(StringDecoder.decode(""), 0)
            val betterSensorVariance: Boolean =
                riskJson.optBoolean(StringDecoder.decode(""), false)

            val swipePattern: Boolean = riskJson.optBoolean(StringDecoder.decode(""), false)
            val swipeInterval: Int = riskJson.optInt(StringDecoder.decode(""), 0)
            //今天已显示酬金广告次数
            val dailyRewardVideoCount: Int = sharePreferences.getInt(SceneAdSdkExt.dateTimeKey)
            jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(""), sensorVariance)
            jsonObject.put(StringDecoder.decode(""), sensorValues)
            jsonObject.put(StringDecoder.decode(""), sensorDetectCount)

            jsonObject.put(
                StringDecoder.decode(""),
                betterSensorVariance
            )
            jsonObject.put(StringDecoder.decode(""), swipePattern)
            jsonObject.put(
                StringDecoder.decode(""),
                swipeInterval
            )
            jsonObject.put(StringDecoder.decode(""), dailyRewardVideoCount)

            // The event goes out only when every step above succeeded inside this try.
            AdCoreFacade.trackEvent(StringDecoder.decode(""), jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        val adNamePos = StringDecoder.decode("")
        try {
            val adNamePos2 = StringDecoder.decode("") + jsonObject
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Delegates to isPushMode and gives false when there is no worker.
     */
    fun isPushCacheMode(): Boolean {
        return adWorker?.isPushMode() ?: false
    }

    fun getAdLoaderStratifyGroupCount(): Int {
        return adWorker?.getAdLoaderStratifyGroupCount() ?: 0
    }

    fun getUnitRequestType(key: String?): String? {
        return adWorker?.getKeyStatus(key)
    }

    /**
     * False when there is no worker; otherwise the worker decides.
     */
    fun isReady(): Boolean {
        return if (adWorker == null) false else adWorker.isReady()
    }

    /**
     * -1 is passed as the container, meaning no container value was given by the caller.
     */
    fun show(activity: Activity?) {
        show(activity, -1)
    }

    /**
     * Does nothing without a worker; no callback fires in that case.
     */
    fun show(activity: Activity?, container: Int) {
        if (adWorker != null) {
            adWorker.showAdAt(activity, container)
        }
    }

    fun close() {
        if (adWorker != null) {
            adWorker.close()
        }
    }

    /**
     * Null when there is no worker or the worker has no successful loader.
     */
    val succeedLoader: AdLoader?
        get() = adWorker?.getSucceedLoader()

    fun loadFillVADPosIdCache() {
        if (adWorker != null) {
            adWorker.prefetchAd()
        }
    }

    fun uploadAdUnitRequestEvent(value: String?) {
        adWorker?.reportLoadResult(value)
    }

    /**
     * Returns the worker's isRunning result, and false when there is no worker.
     */
    fun isDestroy(): Boolean {
        return if (adWorker == null) false else adWorker.isRunning()
    }

    fun isSupportNativeRender(): Boolean {
        return if (adWorker == null) false else adWorker.supportsNativeRender()
    }

    /**
     * Sets a worker flag through addFlag16; isLoadVAdPosIdHostRequest reads it back with
     * hasFlag16.
     */
    fun setLoadVAdPosIdHostRequest() {
        if (adWorker != null) {
            adWorker.addFlag16()
        }
    }

    fun updateAdPath(path: SceneAdPath?) {
        if (adWorker != null) {
            adWorker.setAdPath(path)
        }
    }

    fun getADListener(): IAdListenerExt? {
        return adListener
    }

    /**
     * Takes effect for the next callback, because the RenderListener reads adListener each time.
     */
    fun setAdListener(adListenerCallback: IAdListenerExt?) {
        adListener = adListenerCallback
    }

    fun isCacheMode(): Boolean {
        return if (adWorker == null) false else adWorker.isTransferred()
    }

    /**
     * Counts per position id come from the worker; without a worker the count is 0 and
     * addUnitRequestNum does nothing.
     */
    fun getUnitRequestNum(positionId: String?): Int {
        return if (adWorker == null) 0 else adWorker.getRequestCount(positionId)
    }

    fun addUnitRequestNum(positionId: String?) {
        if (adWorker != null) {
            adWorker.addUnitRequestNum(positionId)
        }
    }

    fun addAdLoadedSuccessCount(positionId: String?) {
        if (adWorker != null) {
            adWorker.incrementFillCount(positionId)
        }
    }

    /**
     * Returns true when there is no worker; otherwise it returns the worker's isChainReady result.
     */
    fun allAdLoaderLoadError(): Boolean {
        return if (adWorker == null) true else adWorker.isChainReady()
    }

    fun isVAdPosIdRequestMode(): Boolean {
        return if (adWorker == null) false else adWorker.isLoaderMode()
    }

    /**
     * Null without a worker; otherwise the worker's getStateBits string.
     */
    fun getLoadMode(): String? {
        return if (adWorker == null) null else adWorker.getStateBits()
    }

    fun getParams(): AdWorkerParams? {
        return if (adWorker == null) null else adWorker.getWorkerParams()
    }

    /**
     * Null when there is no worker or no successful loader; otherwise the info of that loader.
     */
    val adInfo: AdInfo?
        get() = if (adWorker == null || adWorker.getSucceedLoader() == null) null else adWorker.getSucceedLoader()
            .getAdInfo()

    fun destroy() {
        if (adWorker != null) {
            adWorker.destroy()
        }
    }



    /**
     * Null without a worker, so callers must handle a null result.
     */
    fun appendDebugMessage(msg: String?): String? {
        return adWorker?.appendDebugMessage(msg)
    }

    val debugMessage: String?
        get() = adWorker?.getLog()

    /**
     * With risk disabled this goes straight to loadPushCacheSafe on the worker. With risk enabled,
     * the request is stopped only when the position is a reward-video position and isRewardBlocked
     * returns false.
     */
    fun loadPushCacheSafe() {

        if (appContext != null && adWorker != null)
        {
            if (!SceneAdSdkExt.isRiskEnabled())
            {
                adWorker?.loadPushCacheSafe()
                return
            }
            // Called even for positions that are not reward video; its result only matters when
            // rewardVideoAdPosition is true.
            val blocked: Boolean = isRewardBlocked()
            val rewardVideoAdPosition: Boolean = SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
            //判断陀螺仪变化异常 + 还有后台配置的拦截条件（每日上报→是否拦截）
            val adNamePos = StringDecoder.decode("") + rewardVideoAdPosition
            val adNamePos2 = StringDecoder.decode("")
            val adNamePos3 = StringDecoder.decode("") + blocked
            val adNamePos4 = StringDecoder.decode("")
            val adNamePos5 = StringDecoder.decode("") + adProductId
            val adNamePos6 = StringDecoder.decode("")
            // Example: a reward-video position whose count of 5 has reached an increment point of
            // 5 gives blocked false, so the load is skipped.
            if (rewardVideoAdPosition && !blocked)
            {
                // Without a listener, neither onAdFailed nor reportRiskInfo runs, yet the load is
                // still skipped by the return below.
                if (adListener != null)
                {
                    adListener?.onAdFailed(StringDecoder.decode(""))

                    //风控数据回传
                    reportRiskInfo()
                }
                return
            }

            adWorker?.loadPushCacheSafe()
        }
    }

    /**
     * Same gate as loadPushCacheSafe, but the allowed path calls refreshAd.
     * isRewardVideoAdPosition is evaluated twice here, once for the message and once for the
     * check.
     */
    fun load() {
        if (appContext != null && adWorker != null)
        {
            if (!SceneAdSdkExt.isRiskEnabled())
            {
                adWorker?.refreshAd()
                return
            }
            val blocked: Boolean = isRewardBlocked()
            //判断陀螺仪变化异常 + 还有后台配置的拦截条件（每日上报→是否拦截）
            val adNamePos = StringDecoder.decode("") + SceneAdSdkExt.isRewardVideoAdPosition(
                adProductId
            )
            val adNamePos2 = StringDecoder.decode("")
            val adNamePos3 = StringDecoder.decode("") + blocked
            val adNamePos4 = StringDecoder.decode("")
            val adNamePos5 = StringDecoder.decode("") + adProductId
            val adNamePos6 = StringDecoder.decode("")
            if (SceneAdSdkExt.isRewardVideoAdPosition(adProductId) &&
                !blocked
            )
            {
                if (adListener != null)
                {
                    adListener?.onAdFailed(StringDecoder.decode(""))

                    //风控数据回传
                    reportRiskInfo()
                }
                return
            }

            adWorker?.refreshAd()
        }
    }

    /**
     * Calls preloadAd without the risk gate used by load and loadPushCacheSafe.
     */
    fun loadPushCache() {
        if (adWorker != null) {
            adWorker.preloadAd()
        }
    }

    fun isLoadVAdPosIdHostRequest(): Boolean {
        return if (adWorker == null) false else adWorker.hasFlag16()
    }

    fun isNormalMode(): Boolean {
        return if (adWorker == null) false else adWorker.isRefreshMode()
    }

    fun getPosition(): String? {
        return if (adWorker == null) null else adWorker.getAdPositionId()
    }

    /**
     * 0 without a worker; otherwise the worker's position type.
     */
    fun getAdPositionType(): Int {
        return if (adWorker == null) 0 else adWorker.getAdPositionType()
    }

    fun isFillVAdPosIdCacheMode(): Boolean {
        return if (adWorker == null) false else adWorker.isPrefetchMode()
    }

    fun isFillHighEcpmPoolMode(): Boolean {
        return if (adWorker == null) false else adWorker.isHighEcpmMode()
    }

    fun isFillHighEcpmMode(): Boolean {
        return if (adWorker == null) false else adWorker.isCacheMode()
    }

    fun getVAdPosId(): String? {
        return if (adWorker == null) null else adWorker.getVAdPosId()
    }

    /**
     * The three cache-key getters are null without a worker and otherwise come from three
     * different worker methods.
     */
    val cacheKey: String?
        get() = adWorker?.getCurrentCacheKey()

    val normalCacheKey: String?
        get() = adWorker?.resolvePositionId()

    val highEcpmPoolCacheKey: String?
        get() = adWorker?.getPositionTypeKey()

    /**
     * Hands the given loader to the worker; nothing happens without a worker.
     */
    fun loadVAdPosIdRequest(adLoader: AdLoader?) {
        if (adWorker != null) {
            adWorker.loadWithLoader(adLoader)
        }
    }

    /**
     * Passes the config, expirationTime and cacheFillInterval through unchanged to
     * setHighEcpmConfig.
     */
    fun loadFillHighEcpmPool(
        config: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem?,
        expirationTime: Long,
        cacheFillInterval: Long
    ) {
        if (adWorker != null) {
            adWorker.setHighEcpmConfig(config, expirationTime, cacheFillInterval)
        }
    }

    /**
     * Gives 0.0 rather than null when there is no worker; otherwise the worker's cached ecpm.
     */
    val lowestEcmp: Double?
        get() = if (adWorker != null) adWorker.getCachedEcpm() else 0.0

    val adSource: AdSource?
        get() = adWorker?.getSource()

    /**
     * Both tracking calls are no-ops without a worker.
     */
    fun trackMPrepare() {
        if (adWorker != null) {
            adWorker.trackMPrepare()
        }
    }

    fun trackMGet() {
        if (adWorker != null) {
            adWorker.trackMGet()
        }
    }
}
