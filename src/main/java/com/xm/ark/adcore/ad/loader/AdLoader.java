/*
 * Base class for one ad-source loader: the constructor copies a slot's configuration into fields
 * and builds the StatisticsAdBean and AdInfo that every later report reuses. load() schedules a
 * timeout on a main-thread Handler, asks ServiceBridge whether the request may go ahead,
 * initializes the source once and hands off to the subclass's loadAfterInit(). SDK results come
 * back through the inner AdListenerWrapper: success cancels the timeout, sets loadSucceed and
 * notifies the parent AdLoaderStratifyGroup, while loadNext() reports failure to that group.
 * Loaders form a linked chain through nextLoader and preLoader. A loaded loader can be parked with
 * toCache() and reattached with toEntity(), and show() then lets it display once and asks the
 * cache pools to refill. Two separate bitmasks hold state: loadingStatus for bidding progress and
 * mode for cache and pool membership.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.adcore.ad.controller.ViewRemoveWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.reward_download.data.DownloadGuideEvent;
import com.xm.ark.adcore.ad.reward_download.view.FullRewardView;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.adcore.utils.launch.LaunchTimeRecorder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdBeanCache;
import unnamed.AdCachePool;
import unnamed.AdConfigCache;
import unnamed.AdLoadTrackers;
import unnamed.AdStatisticsRecord;
import unnamed.AdStatisticsReporter;
import unnamed.DownloadGuideManager;
import unnamed.InstallReportCache;
import unnamed.ServiceBridge;

/**
 * <des>广告加载
 *     广告成功缓存步骤,请保持顺序一致
 *     1.{@link AdLoader#toCache()}
 *     2.{@link AdLoader#toEntity(Context, AdWorker, AdWorkerParams, String, IAdListener2)}
 * </des>
 */
abstract public class AdLoader extends LifeCycleLoader {

    /**
     * Bidding flags are single bits OR-ed into loadingStatus, which starts as STATUS_NONE (bit 0),
     * so the flags begin at 1 << 1. For example, a price success followed by a load with an ad
     * gives loadingStatus = 1 | 2 | 32 = 35, which getLoadMode() prints as "100011".
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 1 << 1;
    protected static final int BIDDING_STATUS_SUCCESS = 1 << 2;
    /** 竞败 */
    protected static final int BIDDING_STATUS_LOSS = 1 << 3;
    /** 加载结果为无广告 */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 1 << 4;
    /** 加载结果为有广告 */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 1 << 5;
    /**
     * Initial value of loadingStatus. removeLoadMode() is only called here with the S2S load
     * flags, so this bit stays set in the code shown.
     */
    protected static final int STATUS_NONE = 1;

    /**
     * Compared to property with == rather than as bit flags, so these are whole configuration
     * values. Both modes make the constructor report a reveal ecpm of 0, and both make
     * getEcpmByProperty() read the bid price instead of thirdEcpm.
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;

    private static final int ERROR_THRESHOLD = 1;

    /**
     * 正常请求模式
     */
    private static final int MODE_NORMAL = 1;
    /**
     * 预缓存
     */
    private static final int MODE_CACHE = 1 << 1;

    /**
     * 高价值池缓存模式
     */
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 1 << 3;

    /**
     * 是否用vAdPosId请求广告
     */
    private static final int MODE_VAD_POS_ID_REQUEST = 1 << 2;

    /**
     * 广告代码位共享池模式
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 1 << 4;

    /**
     * FAILED_DEFAULT is the code that loadFailStat() and showFailStat() report when the message
     * holds no parsable code. FAILED_AD_SOURCE_LOADING_TIMEOUT is what the timeout scheduled in
     * load() sends to ServiceBridge.report.
     */
    public static final int FAILED_DEFAULT = -500;
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;

    /** 未配置SourceId */
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;

    /** 未接入广告源SDK */
    public static final int FAILED_NOT_SOURCE_SDK = 502;

    /** 广告已经展示过 */
    public static final int FAILED_AD_HAS_SHOW = 503;

    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;

    public static final int GDT_S2S_BIDDING_FAILED = 505;
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;

    /**
     * One-shot guards. loadNext() runs its body at most once per instance, and the two stat flags
     * make loadFailStat() and showFailStat() report at most once, even when a timeout and a late
     * SDK callback both try.
     */
    private boolean hadCallLoadNext = false;
    private boolean hasCallLoadFailStat = false;
    private boolean hadShowFailStat = false;
    /**
     * 所属的广告加载策略组
     */
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;
    /**
     * Lazily filled from AdVersionRegistry the first time the source reports no version code or
     * name. It is shared by getThridPartAdSdkVc() and getThridPartAdSdkVn(), so the registry is
     * queried at most once while the result is non-null.
     */
    private AdVersionRegistry.VersionInfo mVersionInfo;
    protected int adType;
    /**
     * Bid price set through setCurADSourceEcpmPrice(). It stays null until then, and getEcpm(),
     * getAdInfo() and getTransparentStatistics() all prefer it over thirdEcpm when it is present.
     */
    protected Double curADSourceEcpmPrice;
    /**
     * The constructor and toEntity() set this to an AdListenerWrapper, and toCache() sets it to
     * null. Callers such as onAdShowFailed() and the interaction render listener therefore check
     * it for null before use.
     */
    protected IAdListener adListener;
    /**
     * Key passed to ImpressionCounter.recordKey in onAdShowed, and only when needRecordShowCount
     * has been set.
     */
    private final String recordShowCountKey;
    /**
     * Request session id supplied from outside through setSessionId(). It is used for
     * ServiceBridge calls and AdWorker request counts, and is separate from mSessionId, which the
     * constructor generates for statistics.
     */
    private String sessionId;

    protected int randomCsjSeqId;
    protected String targetCSJPrimeId;

    /**
     * Becomes true on the first successful show(). Any later show() call is passed to the parent
     * group when this loader is a cache, or fails with FAILED_AD_HAS_SHOW otherwise.
     */
    private boolean hasTransferShow;

    protected int adStyle;
    /**
     * -1 means no override. show(activity, style) with style >= 0 replaces adStyle only for the
     * length of that call.
     */
    private int mSpecifyAdStyle = -1;

    protected String positionId;
    protected int positionType;

    /**
     * Cache timestamps that are stored and exposed here but not checked inside this class. The
     * default expiry is 30 minutes, which is 1,800,000 ms.
     */
    protected long cacheTime;
    private long cacheExpireTime = TimeUnit.MINUTES.toMillis(30L);
    /**
     * Bitmask tested by hasLoadMode(). A mask counts as present only when all of its bits are set.
     */
    protected int loadingStatus = STATUS_NONE;

    protected Context context;
    //广告源
    private AdSource source;
    //配置中的广告产品ID
    protected String productADId;
    //原始请求参数
    protected AdWorkerParams params;
    /**
     * Set from outside. When false, onAdShowed skips ImpressionCounter.recordKey for
     * recordShowCountKey.
     */
    private boolean needRecordShowCount;
    protected boolean enablePutSharePool;
    /**
     * AdWorker that took this loader out of a cache, set by toEntity(). fillRealStatistics(),
     * fixCacheAdStyle() and checkPushCache() use it in preference to mTargetWorker.
     */
    private AdWorker showCacheAdWorker;
    protected NativeAd<?> nativeAdData;
    /**
     * Singly linked chain of loaders. destroy() walks forward through nextLoader, and
     * getSucceedLoader() searches forward from this node; preLoader is only stored and returned.
     */
    private AdLoader nextLoader;
    private AdLoader preLoader;
    protected boolean hasCallBackADLoadORADFailed;
    /**
     * load() issues a real request only while this is 0. It increases only after a request has
     * actually been sent, so a second load() call is reported as a failure.
     */
    private int tryLoadCount = 0;
    /**
     * Stored 0-based and reported 1-based in getTransparentStatistics(), so index 0 appears as 1.
     */
    private int mCurrentIndex;
    private boolean parentHasProcess;
    protected String sceneAdId;
    private String mCsjCallbackId;
    /**
     * Third-party ecpm multiplied by 100000 for AdStatsTracker.reportAdOperate. For example, 1.5
     * becomes 150000.0, and a missing ecpm becomes 0.0 even when the reveal ecpm is used for
     * thirdEcpm.
     */
    private Double mEcpmPrice;

    //----------------------statistics info------------------------------
    protected StatisticsAdBean mStatisticsAdBean;
    /**
     * Increased through addCacheQuoteCount(). checkPushCache() starts a share-pool preload only
     * when this count is above 1.
     */
    private int cacheQuoteCount;
    protected String vAdPosId;
    /**
     * Bitmask of MODE_* flags, starting at 0. The pool setters keep the high-ecpm and share-pool
     * bits exclusive of each other.
     */
    private int mode = 0;
    /**
     * Both are fixed at construction from the slot. property selects bidding or multilevel
     * behaviour through the PROPERTY_* values.
     */
    protected final int property;
    protected final int mutedConfig;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    /**
     * Statistics session id created once per loader. It is stored in the stats bean and AdInfo,
     * used as the AdBeanCache key in onAdShowed, and added to reward extra data.
     */
    private String mSessionId;
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;

    protected
    NativeInteractionDialog mNativeInteractionDialog;

    /**
     * setParentAdLoaderStratifyGroup() replaces this with the group's tag combined with the source
     * type.
     */
    protected String AD_LOG_TAG = StringDecoder.decode("");
    /**
     * Bound to the main Looper, so timeout callbacks run on the UI thread.
     * resetLoadAdTimeOutHandler() clears everything posted to it, not only the timeout.
     */
    private final Handler timeOutHandler;
    private boolean isWriteLog;

    public int getPositionType() {
        return positionType;
    }

    /**
     * Null until setTargetWorker() is called. Statistics code checks it before adding per-worker
     * request counts.
     */
    public
    @Nullable
    AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    private
    @Nullable
    AdWorker mTargetWorker;
    protected SceneAdRequest mSceneAdRequest;
    /**
     * Captured when the loader is built. Code falls back to it once context has been cleared by
     * toCache() or destroy().
     */
    protected Application application = AdCoreFacade.getApplication();

    public void setSceneAdRequest(SceneAdRequest request) {
        this.mSceneAdRequest = request;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    /**
     * Passed to NativeInteractionView in renderNativeInteraction().
     */
    protected int getErrorClickRate() {
        return errorClickRate;
    }

    private int errorClickRate;

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /**
     * Priority and weight from the slot. getIndex() returns weightL, and a priority of 0 is
     * reported with a fixed placeholder string instead of "0".
     */
    private int priorityS;
    private int weightL;


    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }


    public int getPriorityS() {
        return priorityS;
    }

    public int getWeightL() {
        return weightL;
    }

    private AdInfo mAdInfo;


    /**
     * Refreshes the same AdInfo instance on every call and returns it: a bid price overwrites the
     * ecpm set at construction, the source type is resolved with the registry fallback, and the
     * package name is copied from the stats bean. Callers that keep the object will see these
     * later updates.
     */
    public AdInfo getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        mAdInfo.setAdSourceType(getAdSourceTypeSafe());
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        mAdInfo.setAppPackageName(statisticsAdBean.getAdAppPackageName());
        return mAdInfo;
    }

    /**
     * Timeout in milliseconds for load() and startCountTime(). It can be changed with
     * setBestWaiting(), but only before the timeout is scheduled.
     */
    @Keep
    protected long bestWaiting;

    private long adLoadedTakeTime;

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    /**
     * @param source 广告源
     * @param slot   广告配置信息
     */
    public AdLoader(Context context, AdSource source,
                    PositionConfigBean.PositionConfigItem slot,
                    IAdListener usedCallBack, AdWorkerParams params, String sid) {

        // Copies the slot configuration into fields. The wrapper built here sits between the SDK
        // callbacks and the caller's listener. assertAdSourceType() runs partway through, so a
        // subclass that overrides getAdSourceType() runs that override before its own constructor
        // body.
        this.context = context;
        this.source = source;
        this.adType = slot.getAdType();
        adListener = new AdListenerWrapper(usedCallBack);
        this.params = params;
        productADId = slot.getAdProductID();
        sceneAdId = sid;
        vAdPosId = slot.getVAdPosId();
        adStyle = slot.getAdStyle();
        errorClickRate = slot.getErrorClickRate();
        maxCountDownTime = slot.getScreenAdCountDown();
        positionId = slot.getAdId();
        bestWaiting = slot.getBestWaiting();
        positionType = slot.getAdPositionType();
        recordShowCountKey = slot.getRecordShowCountKey();
        property = slot.getProperty();
        enablePutSharePool = slot.isOpenShare();
        // getConfigAdIds() returns at least two entries. portionId takes the first part of the
        // slot id and portionId2 the second, or "" when the id has no separator.
        String[] split = getConfigAdIds(slot.getAdId());
        portionId = split[0];
        portionId2 = split[1];
        this.mRequestConfigTimeCost = 0;
        double ecpmPrice = (slot.getThirdEcpm() == null ? 0. : slot.getThirdEcpm()) * 100000;
        this.mEcpmPrice = ecpmPrice;
        this.mCsjCallbackId = UUID.randomUUID().toString();
        // thirdEcpm treats a missing third ecpm as 0 and then falls back to the reveal ecpm. For
        // example, third null and reveal 2.0 give thirdEcpm 2.0, while mEcpmPrice stays 0.0.
        this.thirdEcpm = slot.getThirdEcpm() == null ? 0. : slot.getThirdEcpm();
        if (this.thirdEcpm == 0) {
            this.thirdEcpm = slot.getRevealEcpm();
        }
        priorityS = slot.getPriorityS();
        weightL = slot.getWeightL();

        timeOutHandler = new Handler(Looper.getMainLooper());

        // check
        assertAdSourceType();
        // Builds the statistics bean once per loader. Every request, impression, click, close and
        // reward report afterwards reuses and updates this same bean.
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setPositionId(productADId);
        statisticsAdBean.setAdPosId(sceneAdId);
        statisticsAdBean.setOpenShare(enablePutSharePool);
        statisticsAdBean.setAdPosDbId(slot.getCpAdPosId());
        statisticsAdBean.setvAdPosId(slot.getVAdPosId());
        statisticsAdBean.setvAdPosName(slot.getVadPosName());
        statisticsAdBean.setAdPosName(slot.getAdPosName());
        statisticsAdBean.setAdPositionType(slot.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(slot.getAdPositionTypeName());
        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPlacementId(positionId);
        statisticsAdBean.setMediation(StringDecoder.decode("").toString());
        statisticsAdBean.setMediationId(sceneAdId);
        statisticsAdBean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        statisticsAdBean.setWeight(slot.getWeightL());
        statisticsAdBean.setAdType(adType);
        // An adStyle of 0 or below is reported as an empty string rather than as a number.
        statisticsAdBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        statisticsAdBean.setAdMode(StringDecoder.decode(TextUtils.equals(source.getRealSourceType(),
                StringDecoder.decode("")) ? "" : ""));
        statisticsAdBean.setAdEcpm(slot.getThirdEcpm() == null ? 0 : slot.getThirdEcpm());
        // In bidding or multilevel mode the reveal ecpm is reported as 0. The actual price reaches
        // AdEcpm later through setCurADSourceEcpmPrice().
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            statisticsAdBean.setAdEcpmReveal(0);
        } else {
            statisticsAdBean.setAdEcpmReveal(thirdEcpm);
        }
        statisticsAdBean.setStgType(StringDecoder.decode(""));
        statisticsAdBean.setStgId(slot.getStgId());
        statisticsAdBean.setStgName(slot.getStgName());
        statisticsAdBean.setCrowdId(slot.getCrowdId());
        statisticsAdBean.setAdModule(slot.getModuleId());
        statisticsAdBean.setAdModuleName(slot.getModuleName());
        statisticsAdBean.setAdStyleName(slot.getAdTypeName());
        statisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        statisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        statisticsAdBean.setEcpmLimit(slot.getEcpmLimit());
        statisticsAdBean.setShowLimit(slot.getMaxShowCount());
        // params may be null. In that case the event data is filled in later by
        // fillRealStatistics() from the worker's params.
        if (params != null) {
            statisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        mSessionId = AdStatisticsReporter.createSessionId();
        statisticsAdBean.setSourceSessionId(mSessionId);
        mStatisticsAdBean = statisticsAdBean;
        // AdInfo is seeded here with the construction-time ecpm. getAdInfo() overwrites that ecpm
        // once a bid price exists.
        mAdInfo = new AdInfo();
        mAdInfo.setSourceType(source.getSourceType());
        mAdInfo.setPositionType(positionType);
        mAdInfo.setEcpm(thirdEcpm);
        mAdInfo.setStgId(slot.getStgId());
        mAdInfo.setSessionId(mSessionId);
        mAdInfo.setPlacementId(positionId);
        this.mutedConfig = slot.getMuted();
    }

    /**
     * Resolves the type with the same fallback as getAdSourceTypeSafe() and throws
     * NullPointerException when the result is OTHER. A subclass must therefore either return a
     * type or be resolvable by AdSourceTypeRegistry, or else construction fails.
     */
    private void assertAdSourceType() {
        AdSourceType adSourceType = getAdSourceType();
        if ((adSourceType == null ? AdSourceTypeRegistry.resolveAdSourceType(this) : adSourceType)
                == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * The status bit helpers are plain OR, AND-NOT and all-bits-present tests. For example, with
     * loadingStatus 35, removeLoadMode(32) leaves 3, and hasLoadMode(34) is then false.
     */
    protected void addLoadMode(int status) {
        this.loadingStatus = loadingStatus | status;
    }

    protected void removeLoadMode(int status) {
        this.loadingStatus = loadingStatus & (~status);
    }

    protected boolean hasLoadMode(int status) {
        return (this.loadingStatus & status) == status;
    }

    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    /**
     * Defaults to false. The S2S status bits are only set in loadNext() and onAdLoaded() when a
     * subclass returns true here and property is the bidding value.
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    protected boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    public String getPositionId() {
        return positionId;
    }

    protected Double thirdEcpm;

    protected void debugToast(String msg) {
        if (AdCoreFacade.isDebugMode()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 释放对外部对象的引用,并销毁后续的加载器
     */
    public void destroy() {
        // Tears the loader down and also destroys every loader after it in the chain through
        // nextLoader. The loaders before it are not touched.
        String log = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        // A dismiss failure is caught and ignored, so the rest of the teardown still runs.
        try {
            if (mNativeInteractionDialog != null) {
                String dismissLog = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {
        }

        context = null;

        // Clearing the wrapped listener stops caller callbacks, but the wrapper itself stays
        // attached to the ad data, so its statistics code can still run if the SDK calls back
        // later.
        if (adListener != null && adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).wrappedListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (nextLoader != null)
            nextLoader.destroy();

        params = null;
        // Inherited from LifeCycleLoader. It is also called from onAdClosed().
        removeObserver();
    }

    /**
     * 断开和外部的链接,方便复用
     */
    public void disconnect() {
        // Performs only the listener-detaching part of destroy(). context, params and the chain
        // are kept, so toEntity() can reattach the loader later.
        if (adListener != null && adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).wrappedListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    /**
     * Reports this loader's failure to its group, which then goes on down its strategy. The
     * timeout lambdas call this before setting isTimeOut, so the timeout path gets past the guard,
     * while any later call returns immediately.
     */
    protected void loadNext() {
        if (isTimeOut || hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        // In S2S bidding, a failure is recorded as "loaded with no ad" and the has-ad bit is
        // cleared, so getSucceedLoaderConsiderS2S() stops treating this loader as usable.
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }
        // Cancelling the pending timeout before notifying the group means a failure reported by
        // the SDK cannot be followed by a second, timeout-driven failure.
        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {
            StringDecoder.decode("");
            parentAdLoaderStratifyGroup.onLoaderFailed(this);
        }
    }

    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A timeout that subclasses can restart. It cancels anything pending, then after bestWaiting
     * calls loadNext() and loadFailStat() and only then sets isTimeOut, so both calls still pass
     * their guards.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(() -> {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);
    }

    public void markParentHasProcess() {
        this.parentHasProcess = true;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Reports a successful request with code 200 plus an ad_fill operation. It is called from
     * onAdLoaded after the finish time has been stamped.
     */
    protected void doAdLoadStatistics() {
        if (getSource() != null) {
            AdStatisticsReporter.reportAdRequest(mStatisticsAdBean, 200, "");
            AdStatsTracker.getInstance(application).reportAdOperate(mCsjCallbackId, positionId
                    , UROIAdEnum.Operate.ad_fill, getSource().getSourceType(),
                    mEcpmPrice,
                    null);
        }
    }

    /**
     * Sends one video event whose state is merged with the transparent statistics. Failures are
     * only printed, so statistics errors never reach the show flow.
     */
    private void doVideoAdStatistics(String state) {
        if (getSource() == null) {
            return;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), state);
            if (getTransparentStatistics() != null) {
                map.putAll(getTransparentStatistics());
            }
            AdStatsTracker.getInstance(application).reportAdEventWithMap(sceneAdId, getSource().getSourceType(),
                    positionId, adStyle, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void doAdClickStatistics(SceneAdRequest request) {
        doAdClickStatistics(request, positionId, getSource().getSourceType());
    }

    protected void doAdShowStatistics(SceneAdRequest request) {
        doAdShowStatistics(request, positionId, getSource().getSourceType());
    }

    /**
     * Reports the click to the scene tracker first. The per-worker request numbers and the 4.0
     * click report are added only when a target worker is set, and any exception is swallowed
     * after printing.
     */
    protected void doAdClickStatistics(SceneAdRequest request, String currentAdPosId, String adSourceType) {
        if (getSource() == null) {
            return;
        }
        try {
            AdStatsTracker.getInstance(application).reportSceneAdRequest(request, adSourceType, currentAdPosId
                    , adStyle, getExtraStatistics(), getTransparentStatistics());
            //------------------- 4.0 数据统计-------------
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getKeyStatus(sessionId));
                AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
            }
            AdStatsTracker.getInstance(application).reportAdOperate(mCsjCallbackId, positionId
                    , UROIAdEnum.Operate.ad_click, getSource().getSourceType(),
                    mEcpmPrice,
                    nativeAdData == null ? null : nativeAdData.getTitle());
            //------------------end------------------------
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the impression, marks the impression type from whether the target worker was
     * transferred, then notifies the global handler when one is installed. All failures are
     * swallowed.
     */
    protected void doAdShowStatistics(SceneAdRequest request, String currentAdPosId, String adSourceType) {
        if (getSource() == null) {
            return;
        }
        try {
            AdStatsTracker.getInstance(application).reportSceneAdShow(request, adSourceType, currentAdPosId
                    , adStyle, getExtraStatistics(), getTransparentStatistics());
            //------------------- 4.0 数据统计-------------
            if (mTargetWorker != null) {
                String impressionType = StringDecoder.decode(mTargetWorker.isTransferred() ? "" : "");
                int impressionOrder = getImpressionOrder();
                mStatisticsAdBean.setImpressionType(impressionType);
                mStatisticsAdBean.setImpressionOrder(impressionOrder);
                AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, 200, "");
            }
            AdStatsTracker.getInstance(application).reportAdOperate(mCsjCallbackId, positionId
                    , UROIAdEnum.Operate.ad_show, getSource().getSourceType(),
                    mEcpmPrice,
                    nativeAdData == null ? null : nativeAdData.getTitle());
            if (AdCoreFacade.isHandlerSet()) {
                AdCoreFacade.getHandler().onShowStat(mAdInfo,
                        AdStatsTracker.getInstance(application).getCediAdInfo(positionId, UROIAdEnum.Operate.ad_show));
            }
            //------------------end------------------------
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning null lets AdSourceTypeRegistry infer the type. getAdSourceTypeSafe() and
     * assertAdSourceType() both apply that fallback, while isVideo() does not.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    public AdSource getSource() {
        return source;
    }

    /**
     * 广告加载成功时调用,见 {@link AdListenerWrapper#onAdLoaded()}
     */
    protected void setAdvertisersEvent() {

    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * isSupportPreLoad() follows this value, so a subclass that disables caching also disables
     * preloading.
     */
    public boolean isSupportCache() {
        return true;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    /**
     * 是否支持预加载
     */
    public boolean isSupportPreLoad() {
        if (!isSupportCache()) {
            return false;
        }
        return true;
    }

    /**
     * Same fallback as assertAdSourceType(). The constructor has already rejected OTHER, but this
     * method can still return null if the registry returns null.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            // 未指定类型时根据加载器推断
            adSourceType = AdSourceTypeRegistry.resolveAdSourceType(this);
        }
        return adSourceType;
    }

    public void setImpressionOrder(int index) {
        this.impressionOrder = index;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    private int impressionOrder;

    /**
     * 根据产品ID和设备ID组装奖励回调的USER_ID
     */
    protected String makeRewardCallbackUserid() {
        // Fills a decoded format string with the product id and the device Android id.
        return String.format(StringDecoder.decode(""), AdCoreFacade.getProductId(),
                Machine.getAndroidId(application));
    }

    /**
     * 根据广告信息组装奖励回调的EXTRA_DATA
     */
    protected String makeRewardCallbackExtraData() {
        // Collects identifiers, the ecpm from getEcpm(), the position data and both session ids
        // into JSON. If any put fails, a fixed decoded string is returned instead of partly built
        // JSON.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            object.put(StringDecoder.decode(""), AdCoreFacade.getMdidInfo().getCdid());
            object.put(StringDecoder.decode(""), getEcpm());
            object.put(StringDecoder.decode(""), positionId);
            object.put(StringDecoder.decode(""), positionType);
            object.put(StringDecoder.decode(""), mSessionId);
            object.put(StringDecoder.decode(""),
                    mStatisticsAdBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
            return StringDecoder.decode("");
        }
        return object.toString();
    }

    /**
     * 加载广告,超过 bestWaiting 未返回结果时按超时处理
     */
    public void load() {

        String log = this + StringDecoder.decode("") + productADId + StringDecoder.decode("")
                + sceneAdId + StringDecoder.decode("") + positionId;

        // A cached loader never requests again: load() reports failure straight away so the group
        // moves on. A second load() on a non-cache loader does the same.
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        } else {
            if (tryLoadCount >= 1) {
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                return;
            } else {
                // The timeout is posted before the status check. On the blocked path, loadNext()
                // cancels it again through resetLoadAdTimeOutHandler().
                timeOutHandler.postDelayed(() -> {
                    ServiceBridge.report(sessionId, positionId, source.getSourceType(), FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    isTimeOut = true;
                }, bestWaiting);
                mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
                // A non-zero code from ServiceBridge blocks the request. The arguments include
                // whether the loader is bidding or multilevel and whether the stats ecpm is 0. A
                // blocked request is reported with that code, not through loadFailStat().
                int code = ServiceBridge.queryStatus(positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(), property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE,
                        mStatisticsAdBean.getAdEcpm() == 0);
                if (code != 0) {
                    mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    AdStatisticsReporter.reportAdWithCode(mStatisticsAdBean, code);
                    loadNext();
                    return;
                }
                // The source must be initialized before the subclass request. The subclass must
                // then end with a wrapper callback or with loadNext(), or the timeout will do it.
                checkAndInit();
                loadAfterInit();
                ServiceBridge.update(sessionId, positionId, source.getSourceType());
                // 统计
                if (source != null) {
                    AdStatsTracker.getInstance(application).reportAdOperate(mCsjCallbackId, positionId
                            , UROIAdEnum.Operate.ad_request, source.getSourceType(),
                            mEcpmPrice,
                            null);
                }
                // Only an issued request is counted, so a request blocked by the status check
                // leaves tryLoadCount at 0.
                tryLoadCount++;
            }
        }
    }

    /**
     * 该广告源初始化
     */
    private void checkAndInit() {
        // check if need init
        Context context = this.context == null ? AdCoreFacade.getApplication() : this.context.getApplicationContext();
        // 双重检查,避免重复初始化
        if (source != null && !source.isReady()) {
            // Double-checked initialization that locks on the source type String object. Loaders
            // serialize here only when their types are the same String instance, for example an
            // interned literal.
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    StringDecoder.decode("");
                    String initLog = source.getSourceType() + StringDecoder.decode("");
                    source.init(context, AdCoreFacade.getSceneParams());
                    StringDecoder.decode("");
                    String initDoneLog = source.getSourceType() + StringDecoder.decode("");
                }
            }
        }
    }


    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * fillRealStatistics() runs before oldStyle is captured. A style fixed by fixCacheAdStyle()
     * therefore persists, while the specifyAdStyle override is undone at the end of the call.
     */
    public void show(Activity activity, int specifyAdStyle) {
        mSpecifyAdStyle = specifyAdStyle;
        fillRealStatistics();
        int oldStyle = adStyle;
        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }
        if (loadSucceed) {
            // Already shown: a cached loader lets its group pick another ad, otherwise the caller
            // gets FAILED_AD_HAS_SHOW. After toCache() the group is null, so this branch fails
            // unless a group has been set again.
            if (hasTransferShow) {
                String log = this + StringDecoder.decode("") + productADId + StringDecoder.decode("")
                        + sceneAdId + StringDecoder.decode("") + positionId;
                //如果是缓存则交给策略组再次展示,否则提示广告已展示过
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
                } else {
                    ErrorInfo info = new ErrorInfo();
                    info.setCode(FAILED_AD_HAS_SHOW);
                    info.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(info);
                }

            } else {
                // Marked as shown before doShow(), so a show() re-entered from a show callback
                // takes the already-shown branch.
                hasTransferShow = true;
                String sharePoolKey = null;
                // Tells the pool matching this loader's mode that it has been used: the high-ecpm
                // pool, the code share pool, or the default policy.
                if (mTargetWorker != null) {
                    sharePoolKey = mTargetWorker.getPositionTypeKey();
                    if (isHighEcpmPoolCache()) {
                        AdCachePool.getDefaultPool().onLoaderShown(sharePoolKey, this);
                    } else if (isAdCodeSharePoolCache()) {
                        AdCachePool.getDefaultFactory().onLoaderShown(sharePoolKey, this);
                    } else {
                        AdCachePool.getDefaultPolicy().onLoaderShown(sharePoolKey, this);
                    }
                    String log = this + StringDecoder.decode("")
                            + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                    if (parentAdLoaderStratifyGroup != null) {
                        String groupLog = parentAdLoaderStratifyGroup.groupLogName + StringDecoder.decode("") + positionId;
                    } else {
                        String groupLog = StringDecoder.decode("") + positionId;
                    }
                }
                // preDoShow() and postDoShow() are inherited from LifeCycleLoader and surround the
                // subclass doShow(). postDoShow() runs only when params exist. checkPushCache()
                // comes last, so refilling happens after display.
                preDoShow(activity);
                doShow(activity);
                if (params != null)
                    postDoShow(params.getBannerContainer(), positionType
                            , AdSourceType.BANNER, AdSourceType.FEED);
                checkPushCache(sharePoolKey);
            }

        } else {
            // Not loaded: the same fallback as the already-shown case, so the reported error code
            // is FAILED_AD_HAS_SHOW here too.
            String log = this + StringDecoder.decode("")
                    + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
            } else {
                ErrorInfo info = new ErrorInfo();
                info.setCode(FAILED_AD_HAS_SHOW);
                info.setMessage(StringDecoder.decode(""));
                onAdShowFailed(info);
            }
        }
        // Restores the style that was active before the specifyAdStyle override, so the override
        // affects only this single show.
        adStyle = oldStyle;
    }

    /**
     * Passes the error through the listener's ErrorInfo overload when it has one, otherwise
     * through the plain callback. It does nothing once toCache() has cleared adListener.
     */
    private void onAdShowFailed(ErrorInfo info) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(info);
        } else {
            adListener.onAdShowFailed();
        }
    }

    /**
     * Refills after a show. High-ecpm loaders reload their position when that pool is empty. Other
     * loaders check whether a loader is already cached under the worker's current key, and may
     * preload; the share-pool and vAdPosId cases return early, while every other path ends with
     * applyBidding.
     */
    private void checkPushCache(String sharePoolKey) {
        if (isHighEcpmPoolCache()) {
            //高价值广告池,库存不足时按广告位补充
            String log = StringDecoder.decode("")
                    + portionId + StringDecoder.decode("");
            if (!AdCachePool.getDefaultPool().hasCache(sharePoolKey)) {
                String loadLog = StringDecoder.decode("")
                        + portionId + StringDecoder.decode("") + sharePoolKey + StringDecoder.decode("");
                HighEcpmAdLoader.getInstance().loadAdByPosition(sharePoolKey);
            }
        } else {
            // 优先使用展示缓存的AdWorker
            AdWorker tempCacheAdWorker = null;
            {
                // The cache worker from toEntity() wins over the target worker, so refills follow
                // the position that actually displayed the ad.
                if (getShowCacheAdWorker() != null) {
                    tempCacheAdWorker = getShowCacheAdWorker();
                } else {
                    tempCacheAdWorker = getTargetWorker();
                }
            }
            if (tempCacheAdWorker != null) {
                AdLoader curToPoolTransfer = AdCachePool.getDefaultPolicy().getLoader(tempCacheAdWorker.getCurrentCacheKey());
                String transferLog = StringDecoder.decode("") + (curToPoolTransfer != null);
                if (curToPoolTransfer == null) {
                    if (!AdCachePool.getDefaultFactory().isCacheFull(tempCacheAdWorker.getCurrentCacheKey(),
                            tempCacheAdWorker.getPositionTypeKey())) {
                        AdPreLoader.getInstance().preloadAdAuto(parentAdLoaderStratifyGroup);
                    }
                    if (isAdCodeSharePoolCache()) {
                        // Share-pool preloads happen only when the share pool has nothing for this
                        // position type, the loader came from a cache, and it has been quoted more
                        // than once. For example, a cacheQuoteCount of 1 skips the preload.
                        if (!AdCachePool.getDefaultFactory().hasCache(tempCacheAdWorker.getPositionTypeKey()) && isCache()
                                && cacheQuoteCount > 1) {
                            String log = StringDecoder.decode("")
                                    + portionId + StringDecoder.decode("");
                            if (getTargetWorker() != null)
                                AdPreLoader.getInstance().preloadAd(getTargetWorker().getLoaderChain(), false);
                            else
                                AdPreLoader.getInstance().preloadAd(parentAdLoaderStratifyGroup, false);
                            return;
                        }
                    } else if (isVADPosIdRequest()) {
                        String log = StringDecoder.decode("")
                                + portionId + StringDecoder.decode("");
                        AdPreLoader.getInstance().preloadAd(parentAdLoaderStratifyGroup, false);
                        return;
                    }
                }
            }
            if (tempCacheAdWorker != null)
                AdPreLoader.getInstance().applyBidding(tempCacheAdWorker);
        }
    }

    /**
     * Switches the loader to cache mode. mode starts at 0, so on a fresh loader this sets it to 2.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    /**
     * The two pool modes exclude each other: each setter clears the other bit. For example, mode 2
     * | 16 = 18 becomes 2 | 8 = 10 after this call.
     */
    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    /**
     * 转为缓存状态,断开与外部对象的引用
     */
    public AdLoader toCache() {
        // Parks a loaded ad: context, both listeners, the group and params are dropped, and the
        // loader is put in cache mode. It must come before toEntity(), which restores only the
        // listener, context, params and cache worker, not the group.
        this.context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).wrappedListener = null;
        }
        AdLoaderStratifyGroup tempGroup = null;
        this.adListener = null;
        this.parentAdLoaderStratifyGroup = tempGroup;
        this.params = null;
        setIsCache();
        // The statistics type gets a default and is then narrowed by the target worker's mode. The
        // checks run in order: cache mode, then high-ecpm mode, then transferred.
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isHighEcpmMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isTransferred()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    /**
     * Only a cache or vAdPosId loader is reattached. Any other loader is returned with just the
     * request session id recorded. The sessionId argument goes into the stats bean, not into
     * this.sessionId.
     */
    public AdLoader toEntity(Context context, AdWorker cacheAdWorker, AdWorkerParams newParams, String sessionId,
                             IAdListener2 newUsedCallBack) {
        String log = StringDecoder.decode("")
                + sessionId + StringDecoder.decode("") + this.sessionId;
        mStatisticsAdBean.setReqSessionId(sessionId);
        if (isCache() || isVADPosIdRequest()) {
            this.context = context;
            this.adListener = new AdListenerWrapper(newUsedCallBack);
            if (nativeAdData != null) {
                // The new wrapper is put back on the ad data so SDK callbacks reach the new
                // caller. toCache() had detached it.
                nativeAdData.setAdListener((AdListenerWrapper) adListener);
            }
            this.params = newParams;
            this.showCacheAdWorker = cacheAdWorker;
            if (isHighEcpmPoolCache() && showCacheAdWorker != null) {
                mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getAdPositionId());
            }
            return this;
        } else {
            return this;
        }
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }


    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /**
     * Bidding and multilevel loaders use only the bid price. For example, bidding with no price
     * yet gives 0 even when thirdEcpm is 3.0, while getEcpm() would return 3.0.
     */
    public double getEcpmByProperty() {
        return isBiddingMode() || isMultilevelMode()
                ? (curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice)
                : thirdEcpm == null ? 0 : thirdEcpm;
    }

    public double getEcpm() {
        return curADSourceEcpmPrice == null ? (thirdEcpm == null ? 0 : thirdEcpm) : curADSourceEcpmPrice;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    /**
     * Walks forward from this node and returns the first loader whose load succeeded, or null at
     * the end of the chain.
     */
    public AdLoader getSucceedLoader() {
        if (loadSucceed) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoader() : null;
    }

    /**
     * Also accepts an S2S bidding loader that has a price but has not yet come back with no ad, so
     * bid winners can be chosen before their creative loads.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }
        if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess()
                && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoaderConsiderS2S() : null;
    }

    public String getSessionId() {

        return sessionId;
    }

    public void setSessionId(String id) {
        sessionId = id;
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * Fills the caller's banner container: a custom render factory is tried first, then the
     * default factory, then the subclass wrapper. Without params or a container nothing is drawn.
     * Falls back to the application context when no activity is given.
     */
    protected void renderNativeView(Activity activity) {

        if (params == null) {
            return;
        }
        ContextWrapper showContext = activity;
        if (activity == null) {
            showContext = application;
        }

        final ViewGroup bannerContainer = params.getBannerContainer();

        if (bannerContainer != null) {
            INativeAdRender render = null;
            if (params.getCusStyleRenderFactory() != null) {
                render = params.getCusStyleRenderFactory()
                        .getNativeAdRender(adStyle, showContext, bannerContainer, nativeAdData);
            }
            if (render == null) {
                render = NativeAdLayFactory.getNativeAdRender(adStyle, showContext, bannerContainer
                        , nativeAdData);
            }

            render = wrapperRender(render);
            boolean enableNativeDownloadGuide = enableNativeDownloadGuide();
            render.setEnableDownloadGuide(enableNativeDownloadGuide);
            render.setWrapHeight(isWrapHeight());
            render.setDisplayMarquee(params.isDisPlayMarquee());
            final int containerWidth = bannerContainer.getWidth();
            ViewGroup adContainer = render.getAdContainer();
            ViewGroup renderContainer = render.getBannerContainer();
            // When the container already has a width, both render containers get that horizontal
            // span before they are added, so layout can use it right away.
            if (containerWidth > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(containerWidth);
                renderContainer.setLeft(0);
                renderContainer.setRight(containerWidth);
            }
            // An Android view can have only one parent, so a reused ad container is detached from
            // its old parent before addView().
            if (adContainer.getParent() != null) {
                String log = adContainer + StringDecoder.decode("");
                if (adContainer.getParent() instanceof ViewGroup) {
                    String removeLog = adContainer + StringDecoder.decode("");
                    ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                }
            }
            bannerContainer.addView(adContainer);
            render.setNativeDate(nativeAdData);
            render.setDisplayMarquee(params.isDisPlayMarquee());
            render.getAdContainer().setClickable(true);
            // When the ad container is later removed from the banner, the ad data's views are
            // unregistered.
            ViewRemoveWatcher.watchChildRemoval(bannerContainer, adContainer, () -> nativeAdData.unRegisterView());
        }
    }

    /**
     * 是否按内容自适应高度
     */
    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * The download guide requires a subclass opt-in, ad data with a package name, and that package
     * not yet being installed. The same check drives the click guide and the interaction overlay.
     */
    protected boolean enableNativeDownloadGuide() {
        if (canShowFullDownloadGuide() && nativeAdData != null
                && !TextUtils.isEmpty(nativeAdData.getPackageName())
                && !AppUtils.isAppInstall(application, nativeAdData.getPackageName())) {
            return true;
        }
        return false;
    }

    protected boolean canShowFullDownloadGuide() {
        return false;
    }

    /**
     * adWorker must be non-null, because its mode is read at once. The stats type follows cache
     * mode, then high-ecpm mode, then the default, and the worker's state bits become the load
     * mode.
     */
    public void setTargetWorker(AdWorker adWorker, String sessionId) {
        this.mTargetWorker = adWorker;
        if (mTargetWorker.isCacheMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isHighEcpmMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }
        //状态位
        mStatisticsAdBean.setLoadMode(mTargetWorker.getStateBits());
        mStatisticsAdBean.setSourceRequestUpload(
                mTargetWorker.isStatsReady(sessionId));
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }


    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * Bit helpers for mode. hasMode() requires all bits of its argument, which matters only when
     * combined masks are passed.
     */
    private void addMode(int mode) {
        this.mode |= mode;
    }

    private void removeMode(int mode) {
        this.mode &= ~mode;
    }

    private boolean hasMode(int mode) {
        return (this.mode & mode) == mode;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }


    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    /**
     * Per-load flags. mHasLoadResult is set on either outcome, loadSucceed only by onAdLoaded, and
     * isTimeOut by the timeout callbacks, after which late SDK results are ignored.
     */
    protected boolean mHasLoadResult;

    protected boolean loadSucceed;
    protected boolean mIsClick;
    protected boolean mIsClose;
    protected boolean isTimeOut;


    /**
     * Refreshes statistics from the worker that is showing the ad, preferring the cache worker
     * over the target worker. The worker's params replace params here, which is how a cached
     * loader regains its banner container before show().
     */
    private void fillRealStatistics() {
        String vAdPosId = null;
        String realAdPosId = null;
        AdWorker adWorker = getShowCacheAdWorker();
        int fillType = 0;
        if (adWorker != null) {
            if (adWorker.getWorkerParams() != null) {
                params = adWorker.getWorkerParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            realAdPosId = adWorker.getVAdPosId();
            vAdPosId = adWorker.getAdPositionId();
            mStatisticsAdBean.setLoadMode(adWorker.getStateBits());
        } else {
            adWorker = getTargetWorker();
            if (adWorker != null) {
                realAdPosId = adWorker.getVAdPosId();
                vAdPosId = adWorker.getAdPositionId();
                if (adWorker.getWorkerParams() != null) {
                    params = adWorker.getWorkerParams();
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            }

        }
        String statLog = StringDecoder.decode("")
                + mStatisticsAdBean.getReqSessionId();
        String adPosId = mStatisticsAdBean.getAdPosId();
        PositionConfigBean config = AdConfigCache.loadPositionConfig(vAdPosId);
        mStatisticsAdBean.setAdPosId(vAdPosId);
        if (config != null) {
            mStatisticsAdBean.setAdPosName(config.getAdPosName());
            mStatisticsAdBean.setvAdPosId(config.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(config.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(config.getVadPosName());
            mStatisticsAdBean.setFillAdpos(adPosId);
            //广告来源位置
            if (isAdCodeSharePoolCache()) {
                if (sceneAdId.equals(vAdPosId)) {
                    fillType = 0;
                } else if (this.vAdPosId != null && this.vAdPosId.equals(realAdPosId)) {
                    fillType = 1;
                } else {
                    fillType = 2;
                }
                mStatisticsAdBean.setFillType(fillType);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else {
                if (this.vAdPosId == null || sceneAdId.equals(vAdPosId)) {
                    mStatisticsAdBean.setFillType(0);
                } else {
                    mStatisticsAdBean.setFillType(1);
                }
            }
        }
        fixCacheAdStyle();
    }

    /**
     * 合并广告素材信息到统计
     */
    private void mergeAdInfoStatistcs() {

        // Copies the creative's advertiser, title, description and icon into statistics. Only the
        // first image URL is kept, and an empty list leaves the image unset.
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    /**
     * Uses the style configured for the cache worker's position: the first normal ad config, or
     * otherwise the first bid config. Only a positive style replaces adStyle, both in the loader
     * and in statistics.
     */
    private void fixCacheAdStyle() {
        AdWorker adWorker = getShowCacheAdWorker();
        int adStyle = -1;
        String vAdPosId = "";
        if (adWorker != null) {
            vAdPosId = adWorker.getAdPositionId();
            PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(vAdPosId);
            if (positionConfigBean != null) {
                if (positionConfigBean.getAdConfig() != null &&
                        positionConfigBean.getAdConfig().size() > 0) {
                    adStyle = positionConfigBean.getAdConfig().get(0).getAdStyle();
                } else if (positionConfigBean.getBidConfigs() != null &&
                        positionConfigBean.getBidConfigs().size() > 0) {
                    adStyle = positionConfigBean.getBidConfigs().get(0).getAdStyle();
                }
            }
        }
        if (adStyle > 0) {
            StatisticsAdBean statisticsAdBean = mStatisticsAdBean;
            String statLog = StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")
                    + this.adStyle + StringDecoder.decode("")
                    + vAdPosId + StringDecoder.decode("") + adStyle;
            statisticsAdBean.setAdStyle(String.valueOf(adStyle));
            this.adStyle = adStyle;
        }

    }

    public boolean isShow() {
        return false;
    }

    /**
     * Records the price success bit, then asks a BiddingStratifyGroup parent to schedule its
     * dispatch. Other group types are not notified.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        // S2S
        AdLoaderStratifyGroup adLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
        if (adLoaderStratifyGroup instanceof BiddingStratifyGroup) {
            ((BiddingStratifyGroup) adLoaderStratifyGroup).scheduleDispatch();
        }

    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public int getIndex() {
        return getWeightL();
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    /**
     * The group must be non-null, because its tag is read straight away. toCache() clears the
     * group by writing the field directly rather than through this method.
     */
    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        AD_LOG_TAG = parentAdLoaderStratifyGroup.adLogTag + StringDecoder.decode("")
                + source.getSourceType();
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    /**
     * Uses the plain getAdSourceType() without the registry fallback, so a subclass that returns
     * null is never treated as video here.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO
                || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    /**
     * Returns the caller's listener held inside the wrapper. It is null after destroy(),
     * disconnect() or toCache().
     */
    protected IAdListener getSourceListener() {
        if (adListener != null && adListener instanceof AdListenerWrapper) {
            return ((AdListenerWrapper) adListener).getSourceListener();
        }
        return null;
    }

    /**
     * 竞价得到的本广告源 ecpm（元）
     */
    protected void setCurADSourceEcpmPrice(Double price) {
        // A null price clears the bid price, so getEcpm() goes back to thirdEcpm, but the
        // statistics ecpm keeps its last value.
        this.curADSourceEcpmPrice = price;
        if (mStatisticsAdBean != null && price != null) {
            mStatisticsAdBean.setAdEcpm(price);
        }
    }

    public void setLimitConfig(PositionConfigBean bean) {
        AdStatisticsReporter.applyPositionLimits(mStatisticsAdBean, bean);
        mStatisticsAdBean.setUseLocalStg(bean.isCache());
    }

    /**
     * Prefers the version the source reports itself. A code of 0 or below, or an empty name, falls
     * back to the cached registry entry, and then to 0 or a fixed string when the registry has
     * none.
     */
    protected int getThridPartAdSdkVc() {
        int versionCode = source.getVersionCode();
        if (versionCode > 0) {
            return versionCode;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.getVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getCode() : 0;
    }

    protected String getThridPartAdSdkVn() {
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.getVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getName() : StringDecoder.decode("");
    }

    /**
     * Overridable hook that the wrapper calls before forwarding onAdFailed. The base version only
     * builds a log message.
     */
    protected void onLoadAdFailed(String msg) {
        String log = AdLoader.class.getSimpleName() + StringDecoder.decode("")
                + productADId + StringDecoder.decode("") + sceneAdId
                + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + msg;
    }

    /**
     * Reports a failed request once. A message of code and text is split: if the pieces are
     * {"404", "no ad"}, errorCode becomes 404 and errorMsg "no ad". A parse error keeps -500, and
     * errorMsg is still the last piece.
     */
    protected void loadFailStat(String msg) {
        String log = getSource().getSourceType() + StringDecoder.decode("")
                + positionId + StringDecoder.decode("") + msg;
        // After a timeout, later failure reports are dropped. The timeout callback itself gets
        // through because it calls this before setting isTimeOut.
        if (isTimeOut || hasCallLoadFailStat) {
            return;
        }
        hasCallLoadFailStat = true;
        if (getSource() == null) {
            return;
        }
        String[] split = null;
        //特殊错误码快速解析内容
        String errorMsg = TextUtils.isEmpty(msg) ? "" : msg;
        int errorCode = FAILED_DEFAULT;
        if (!TextUtils.isEmpty(msg) && (msg.startsWith(StringDecoder.decode("")) || msg.indexOf(
                StringDecoder.decode("")) > 0)) {
            split = msg.split(StringDecoder.decode(""));
            try {
                errorCode = msg.startsWith(StringDecoder.decode(""))
                        ? Integer.valueOf(StringDecoder.decode("") + split[1])
                        : Integer.valueOf(split[0]);
            } catch (Exception e) {

            }
            if (split.length > 1) {
                errorMsg = split[split.length - 1];
            } else {
                errorMsg = "";
            }
        }
        //合并来自AdWorker的统计
        fillRealStatistics();
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        AdStatisticsReporter.reportAdRequest(mStatisticsAdBean, errorCode, errorMsg);
        ServiceBridge.report(sessionId, positionId, getSource().getSourceType(), errorCode,
                errorMsg);
    }

    /**
     * Joins the code and message into one string for the parser above.
     */
    protected void loadFailStat(int code, String msg) {
        loadFailStat(code + StringDecoder.decode("") + msg);
    }

    /**
     * Same parsing as loadFailStat(), but reported as an impression with a type and order. It
     * needs a target worker and is skipped once the timeout has fired or after the first call.
     */
    protected void showFailStat(String msg) {
        if (isTimeOut || hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;
        if (getSource() == null || mTargetWorker == null) {
            return;
        }
        //特殊错误码快速解析内容
        int errorCode = FAILED_DEFAULT;
        String errorMsg = TextUtils.isEmpty(msg) ? "" : msg;
        String[] split = null;
        if (!TextUtils.isEmpty(msg) && (msg.startsWith(StringDecoder.decode("")) || msg.indexOf(
                StringDecoder.decode("")) > 0)) {
            split = msg.split(StringDecoder.decode(""));
            try {
                errorCode = msg.startsWith(StringDecoder.decode(""))
                        ? Integer.valueOf(StringDecoder.decode("") + split[1])
                        : Integer.valueOf(split[0]);
            } catch (Exception e) {

            }
            if (split.length > 1) {
                errorMsg = split[split.length - 1];
            } else {
                errorMsg = "";
            }
        }
        String s = mTargetWorker.isTransferred() ? StringDecoder.decode("") : StringDecoder.decode("");
        int impressionOrder = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(s);
        mStatisticsAdBean.setImpressionOrder(impressionOrder);
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, errorCode, errorMsg);
    }

    protected String portionId;
    protected String portionId2;

    /**
     * Returns {id, ""} unless the id contains the decoded separator and splits into more than one
     * part, in which case all parts are returned. A null or empty id yields {id, ""}.
     */
    protected String[] getConfigAdIds(String id) {
        String[] arrays = {id, ""};
        if (!TextUtils.isEmpty(id)) {
            if (id.contains(StringDecoder.decode(""))) {
                String[] split = id.split(StringDecoder.decode(""));
                if (split.length > 1) {
                    return split;
                }
            }
        }
        return arrays;
    }

    /**
     * Default hook that returns null. Subclasses may throw any Throwable from it.
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public void setRequestConfigTimeCost(long mRequestConfigTimeCost) {
        this.mRequestConfigTimeCost = mRequestConfigTimeCost;
    }

    private long mRequestConfigTimeCost;

    /**
     * Hook called by loadNext() when an S2S bidding load ends with no ad.
     */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    /**
     * Base versions only build log text from both loaders' sources, ids and ecpm, so subclasses
     * add any win or loss behaviour. Loss requires a non-null rival; win accepts null.
     */
    protected void biddingECPMWin(AdLoader adLoaderInnerParam) {
        if (adLoaderInnerParam != null) {
            String log = StringDecoder.decode("")
                    + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("")
                    + getEcpmByProperty() + StringDecoder.decode("")
                    + adLoaderInnerParam.getSource().getSourceType() + StringDecoder.decode("")
                    + adLoaderInnerParam.getPositionId() + StringDecoder.decode("")
                    + adLoaderInnerParam.getEcpmByProperty();
        } else {
            String log = StringDecoder.decode("")
                    + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("")
                    + getEcpmByProperty() + StringDecoder.decode("");
        }
    }

    protected void biddingECPMLoss(AdLoader adLoaderInnerParam) {
        String log = StringDecoder.decode("")
                + getSource().getSourceType() + StringDecoder.decode("")
                + positionId + StringDecoder.decode("")
                + getEcpmByProperty() + StringDecoder.decode("")
                + adLoaderInnerParam.getSource().getSourceType() + StringDecoder.decode("")
                + adLoaderInnerParam.getPositionId() + StringDecoder.decode("")
                + adLoaderInnerParam.getEcpmByProperty();
    }

    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    /**
     * Called by show() only when the load succeeded and this loader has not been shown yet.
     */
    protected abstract void doShow(Activity activity);

    /**
     * Called by load() after the source has been initialized. Results must arrive through
     * adListener or loadNext(), before the bestWaiting timeout.
     */
    protected abstract void loadAfterInit();

    /**
     * Sits between the SDK callbacks and the caller's listener. Statistics and chain bookkeeping
     * always run here, while wrappedListener can be cleared to detach the caller without removing
     * the wrapper.
     */
    private class AdListenerWrapper implements IAdListenerProxy {

        IAdListener wrappedListener;

        AdListenerWrapper(IAdListener adListener) {
            wrappedListener = adListener;
        }

        @Override
        public void onAdLoaded() {
            String tag = AD_LOG_TAG;
            String log = StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            // A result arriving after the timeout is dropped; the group has already been told the
            // loader failed.
            if (isTimeOut) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            ServiceBridge.report(sessionId, positionId, getSource().getSourceType(),
                    200, "");
            // Cancels the timeout and marks success before the statistics and group calls, so a
            // timeout cannot fire in the middle of them.
            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;
            setAdvertisersEvent();
            mergeAdInfoStatistcs();
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            doAdLoadStatistics();
            String loadedTag = AD_LOG_TAG;
            String loadedLog = AdLoader.this.toString()
                    + StringDecoder.decode("")
                    + productADId
                    + StringDecoder.decode("")
                    + sceneAdId
                    + StringDecoder.decode("")
                    + positionId
                    + StringDecoder.decode("")
                    + adLoadedTakeTime;
            boolean writeLog = isWriteLog;
            // In S2S bidding, a success sets the has-ad bit and clears the no-ad bit, the reverse
            // of loadNext().
            if (!isBiddingMode() || !isBiddingModeS2s()) {

            } else {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }
            // The caller's listener is not called here. Load success reaches callers only through
            // the parent group.
            if (parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.onLoaderLoaded(AdLoader.this);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdFailed(String msg) {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("")
                    + msg;
            if (isTimeOut) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            // Cancels the timeout and forwards the message. This method does not call loadNext()
            // or loadFailStat() itself.
            resetLoadAdTimeOutHandler();
            onLoadAdFailed(msg);
            if (wrappedListener != null) {
                wrappedListener.onAdFailed(msg);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdShowFailed() {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onAdShowFailed();
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                    + errorInfo.toString();
            // The ErrorInfo overload reaches listeners that support it and falls back to the plain
            // callback for others.
            if (wrappedListener != null && wrappedListener instanceof IAdListener2) {
                ((IAdListener2) wrappedListener).onAdShowFailed(errorInfo);
            } else if (wrappedListener != null) {
                wrappedListener.onAdShowFailed();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdShowed() {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType()
                    + StringDecoder.decode("")
                    + sceneAdId
                    + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("");
            // The show event is handled once per loader, and mIsNotifyShowEvent is set only at the
            // end. A repeated SDK show callback returns here.
            if (mIsNotifyShowEvent) {
                for (int i = 0; i < 10; i++) {
                }
                return;
            }
            //提前占坑,防止出现连续展示的情况
            ImpressionCounter.getInstance().recordLoad(AdLoader.this);
            // Counts are read after recordLoad, so they include this impression.
            mStatisticsAdBean.setTodayImpTimes(ImpressionCounter.getInstance().getPositionDisplays(positionType));
            mStatisticsAdBean.setTotalImpTimes(ImpressionCounter.getInstance().getPositionRequests(positionType));
            AdLoadTrackers.getInstance().loadAll(AdLoader.this);
            if (needRecordShowCount) {
                ImpressionCounter.getInstance().recordKey(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                String skipLog = StringDecoder.decode("") + recordShowCountKey;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            //------------------- 4.0 数据统计-------------
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            // The stats bean is stored under mSessionId before the caller is told, so lookups made
            // by the caller's show handler can find it.
            AdBeanCache.getInstance().putBean(mSessionId, mStatisticsAdBean);
            if (wrappedListener != null) {
                wrappedListener.onAdShowed();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdClicked() {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onAdClicked();
            }
            // The caller hears every click, but click statistics and the launch record happen only
            // on the first one. The install tracking and the download guide run on every click.
            if (!mIsClick) {
                LaunchTimeRecorder.recordLaunch(AdCoreFacade.getApplication());
                String adAppPackageName = mStatisticsAdBean.getAdAppPackageName();
                if (!TextUtils.isEmpty(adAppPackageName)
                        && com.blankj.utilcode.util.AppUtils.isAppInstalled(adAppPackageName)) {
                    mStatisticsAdBean.setInstall(true);
                }
                doAdClickStatistics(mSceneAdRequest);
            }
            InstallReportCache.getInstance().trackInstall(AdStatisticsRecord.create(mStatisticsAdBean));
            if (enableNativeDownloadGuide()) {
                DownloadGuideEvent event = new DownloadGuideEvent(nativeAdData);
                DownloadGuideManager.getInstance().showGuide(event);
            }
            mIsClick = true;

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onAdClosed() {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            // Marks the ad closed and reports the close with per-worker counts when a worker is
            // set. It then notifies the caller and calls removeObserver().
            mIsClose = true;
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getKeyStatus(sessionId));
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            }
            if (wrappedListener != null) {
                wrappedListener.onAdClosed();
            }
            removeObserver();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onRewardFinish() {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onRewardFinish();
            }
            // Video statistics are only sent for reward and full-screen video types.
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

        }

        @Override
        public void onStimulateSuccess() {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            // Reports reward details before the caller's callback, using the current worker's
            // request counts for sessionId.
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getKeyStatus(sessionId));
                AdStatisticsReporter.reportAdRewardDetail(mStatisticsAdBean);
            }
            if (wrappedListener != null) {
                wrappedListener.onStimulateSuccess();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdExtraReward(EmptyBean emptyBean) {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getKeyStatus(sessionId));
                AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            }
            // Only IAdListener2 callers receive extra rewards. Other listener types get nothing,
            // but the reward is still reported.
            if (wrappedListener != null && (wrappedListener instanceof IAdListener2)) {
                ((IAdListener2) wrappedListener).onAdExtraReward(emptyBean);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onSkippedVideo() {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onSkippedVideo();
            }
            // Unlike the finish callbacks, a skip is reported without the isVideo() check.
            doVideoAdStatistics(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onVideoFinish() {
            String tag = AD_LOG_TAG;
            String log = getSource().getSourceType() + StringDecoder.decode("")
                    + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (wrappedListener != null) {
                wrappedListener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        @Override
        public IAdListener getSourceListener() {
            IAdListener sourceListener = wrappedListener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sourceListener;
        }

    }

    /**
     * Taken from the slot's screen countdown and passed to NativeInteractionView as its total
     * countdown.
     */
    private int maxCountDownTime; //广告view有关的自动关闭时间
    protected boolean mIsNotifyShowEvent;

    /**
     * Builds the interaction view on the application context and forwards its events to
     * adListener. Close dismisses the dialog before telling the listener. Without an activity the
     * view is built but no dialog is shown.
     */
    protected void renderNativeInteraction(Activity activity) {
        NativeInteractionView nativeInteractionView = new NativeInteractionView(application,
                adStyle, params, nativeAdData, new RenderListener() {
            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                for (int i = 0; i < 10; i++) {
                }

            }

            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }) {
            @Override
            protected IInteractionAdRender wrapInteractionRender(IInteractionAdRender render) {
                // Sends interaction renders through the loader's wrapperRender() overload, so
                // subclass wrapping covers this view too.
                IInteractionAdRender iInteractionAdRender = AdLoader.this.wrapperRender(render);

                for (int i = 0; i < 10; i++) {
                }

                return iInteractionAdRender;

            }
        };
        nativeInteractionView.setErrorClickRate(errorClickRate);
        nativeInteractionView.setTotalCountdownTime(maxCountDownTime);
        nativeInteractionView.initView();
        // Adds the full reward overlay only when the download guide is enabled.
        if (enableNativeDownloadGuide()) {
            FullRewardView fullRewardView = new FullRewardView(application);
            nativeInteractionView.addView(fullRewardView);
        }
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(nativeInteractionView);
            mNativeInteractionDialog.show();
        }
    }

    /**
     * Identity by default. Subclasses override it to wrap native and interaction renders before
     * they are configured and attached.
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * 附加的透传统计信息
     */
    protected Map<String, Object> getTransparentStatistics() {
        // Builds a new map on each call with the SDK version, the 1-based index, the ecpm (bid
        // price first, then thirdEcpm), the session id, the position type and the resolved source
        // type. A null type is left out.
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        map.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        map.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            map.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            map.put(StringDecoder.decode(""), thirdEcpm);
        }
        map.put(StringDecoder.decode(""), mSessionId);
        map.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());

        AdSourceType adSourceType = getAdSourceTypeSafe();
        if (adSourceType != null) {
            map.put(StringDecoder.decode(""), adSourceType.getType());
        }
        return map;
    }

    /**
     * 额外统计信息
     */
    protected Map<String, Object> getExtraStatistics() {
        // Adds the creative's app flag and title only when ad data exists, plus one fixed decoded
        // pair.
        Map<String, Object> map = new HashMap<>();
        if (nativeAdData != null) {
            map.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            map.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        map.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        return map;
    }


}
