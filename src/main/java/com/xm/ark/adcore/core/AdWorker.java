/*
 * Drives one ad position from request to show. A public entry point (loadAd, preloadAd,
 * prefetchAd, loadPushCacheSafe, setCachedAdInfo, setLoader or setHighEcpmConfig) clears the mode
 * bits, sets its own bits and calls requestAd. requestAd may reuse a pooled loader; otherwise it
 * asks PositionConfigController for the position config. A SessionLoadListener bound to a fresh
 * session id receives that config, builds the loader chain, reports strategy statistics, starts
 * loading and posts a timeout on the main handler. Per-session RequestState entries collect
 * request and fill counts until reportLoadResult sends them, and finishWorker sets the flag that
 * makes later config callbacks and shows do nothing.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.listener.LoadResultListener;
import com.xm.ark.adcore.ad.loader.BiddingStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoaderGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.HighEcpmAdLoader;
import com.xm.ark.adcore.ad.loader.LoaderState;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.EventDataBean;
import com.xm.ark.adcore.ad.statistics.bean.RequestState;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdMetrics;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdCachePool;
import unnamed.AdConfigCache;
import unnamed.AdPool;
import unnamed.AdStatisticsReporter;

/**
 * 广告加载核心调度类
 * 负责广告的请求、缓存管理、策略执行和事件上报
 */
public class AdWorker {

    @Deprecated
    public static final String legacyEmptyText = StringDecoder.decode("");
    /**
     * Set to null by finishWorker, so copyWorker falls back to the application context when it
     * copies a finished worker.
     */
    private Context context;
    /**
     * Starts as a fixed prefix plus adPositionId from the constructor and can be replaced through
     * setRequestKey.
     */
    private String requestKey;
    /**
     * Bound to the main looper and used only for the whole-chain timeout that calls
     * unregisterWorker. Both onConfigLoaded and cancelLoad remove every pending callback on it, so
     * at most one timeout is pending.
     */
    private final Handler mainHandler;
    /**
     * Guards refresh-mode loads: requestAd sets it with compareAndSet(false, true) and returns
     * early if it was already true. It is cleared again by unregisterWorker or cancelLoad.
     */
    private final AtomicBoolean loading = new AtomicBoolean();
    // 加载模式的位标记
    private int stateFlags = 0;
    /**
     * Set on this worker when startTransferredShow shows a pooled loader, and also on the worker
     * that originally loaded that loader.
     */
    private boolean transferred;
    /**
     * Supplied only through setCachedAdInfo. reportLoadResult compares it against the new loader
     * in cache mode, and getCachedEcpm reads its score.
     */
    private AdMetrics cachedAdInfo;
    private final String adProductId;
    private final String adPositionId;
    /**
     * Filled from the position config. When it is non-empty, resolvePositionId returns it instead
     * of adPositionId, and refresh mode uses it to detect another worker loading the same virtual
     * position.
     */
    private String vAdPosId;
    /**
     * Set by requestAd before the config lookup, except in high-eCPM mode, and read by
     * createLoaderChain to compute the request time cost.
     */
    private long requestStartTime;
    /**
     * Given by setHighEcpmConfig and used as the finish time of the strategy statistics records
     * while high-eCPM mode is set.
     */
    private long requestFinishTime;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfig;
    /**
     * Not a duration in practice: handleHighEcpmResult stores this value as the session's config
     * request time, so the start times reported in both config callbacks come from it.
     */
    private long highEcpmTimeout;
    /**
     * Head of a linked list of stratify groups walked through next(). createLoaderChain,
     * startLoaderChain and startTransferredShow each replace it, and only createLoaderChain
     * destroys the previous chain first.
     */
    private AdLoaderStratifyGroup loaderChain;

    /**
     * Mode bits: 1 refresh (loadAd), 2 preload request, 4 cache mode, 8 given loader, 16 set
     * externally, 32 prefetch, 64 high eCPM, 128 preload mode. The test passes only when every bit
     * of flag is set. Each entry point clears the mask first, so loadPushCacheSafe leaves exactly
     * 2|128 = 130.
     */
    private boolean hasFlag(int flag) {
        return (stateFlags & flag) == flag;
    }

    /**
     * Connects a config result to one session id. requestAd hands it to PositionConfigController,
     * and handleHighEcpmResult calls it directly with the preset high-eCPM config. Its callbacks
     * mutate the worker's fields, so they expect the worker not to be finished.
     */
    private static class SessionLoadListener implements LoadResultListener {
        private final String sessionId;
        private final AdWorker worker;

        public SessionLoadListener(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        /**
         * Runs on the UI thread after the empty-config statistics have been sent. It logs the
         * position name and fails the listener with that name followed by fixed text.
         */
        private void notifyEmptyConfig(PositionConfigBean bean) {
            worker.appendLog(bean.getAdPosName());
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(bean.getAdPosName() + StringDecoder.decode(""));
            }
        }

        /**
         * Posted to the UI thread by onConfigFailed, so the listener receives the failure there
         * even when the config callback arrived on another thread.
         */
        private void notifyConfigFailed(String errorMessage) {
            worker.appendLog(errorMessage);
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(errorMessage);
            }
        }

        /**
         * In cache mode, it first calls reportLoadResult for the session, so the session's
         * statistics and pool registry are still handled when no chain could be built. It then
         * fails the listener with a message naming the product and position ids.
         */
        private void notifyNoLoader() {
            if (worker.isCacheMode()) {
                StringDecoder.decode("");
                worker.reportLoadResult(sessionId);
            }
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(
                        StringDecoder.decode("") +
                                worker.adProductId + StringDecoder.decode("") +
                                worker.adPositionId + StringDecoder.decode("")
                );
            }
        }

        @Override
        public void onConfigFailed(int errorCode, String errorMessage) {

            // Does nothing once finishWorker has set the running flag, so a late config response
            // cannot report statistics for, or call back to, a released worker.
            if (worker == null || worker.isRunning()) {
                return;
            }

            // This is the config request time that requestAd stored just before asking for the
            // config (or highEcpmTimeout in high-eCPM mode), and it becomes the record's start
            // time.
            long lastUpTime = worker.getKeyState(sessionId).getConfigRequestTime();

            if (errorCode == -2) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + worker.adPositionId
                        + StringDecoder.decode("")
                        + errorCode + " " + errorMessage
                        + StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                String msg = worker.adPositionId
                        + StringDecoder.decode("")
                        + errorCode + " " + errorMessage;
            }

            long cost = SystemClock.uptimeMillis() - lastUpTime;
            String resultDesc = StringDecoder.decode("") + worker.adPositionId
                    + StringDecoder.decode("") + cost;

            // Builds a strategy record for the failed config. Its finish time is the externally
            // supplied requestFinishTime in high-eCPM mode and the current uptime otherwise.
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.setSessionId(sessionId);
            bean.setAdPosId(worker.adPositionId);
            bean.setStartRequestTime(lastUpTime);
            if (worker.isHighEcpmMode()) {
                long lastUpTime1 = worker.requestFinishTime;
                bean.setFinishRequestTime(lastUpTime1);
            } else {
                long lastUpTime2 = SystemClock.uptimeMillis();
                bean.setFinishRequestTime(lastUpTime2);
            }
            // The strategy type is chosen with cache mode taking precedence over high-eCPM mode,
            // and the same precedence is repeated for every record built in this listener.
            String cacheType;
            if (worker.isCacheMode()) {
                cacheType = StringDecoder.decode("");
            } else if (worker.isHighEcpmMode()) {
                cacheType = StringDecoder.decode("");
            } else {
                cacheType = StringDecoder.decode("");
            }
            bean.setStgType(cacheType);
            bean.setConfigResultCode(errorCode);
            bean.setConfigResultMessage(errorMessage);
            // getStateBits gives the mask as a binary string, so for example a loadAd request
            // reports "1" and a high-eCPM request reports "1000000".
            bean.setLoadMode(worker.getStateBits());
            if (worker.workerParams != null) {
                bean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
            }
            // Two reports go out: the strategy record, then a load event with code 3 carrying the
            // error message, before the listener is told on the UI thread.
            AdStatisticsReporter.reportStrategyAd(bean);
            AdStatsTracker.getInstance(worker.context)
                    .reportAdLoad(3, worker.adPositionId, "", "", errorMessage);

            ThreadUtils.runInUIThread(() -> notifyConfigFailed(errorMessage));
        }

        @Override
        public void onConfigLoaded(PositionConfigBean bean) {
            // Same guard as onConfigFailed: a finished worker ignores the config.
            if (worker == null || worker.isRunning()) {
                return;
            }

            // These fields are copied before any branch, so the cache key, pool lookups and event
            // statistics below all use this config.
            worker.vAdPosId = bean.getVAdPosId();
            worker.adPositionType = bean.getAdPositionType();
            worker.adPositionTypeName = bean.getAdPositionTypeName();
            worker.fillEventStats(bean);
            // High-eCPM pools are keyed by the position type as a string (type 5 gives "5"). Other
            // modes use vAdPosId, or adPositionId when vAdPosId is empty.
            if (worker.isHighEcpmMode()) {
                worker.currentCacheKey = String.valueOf(bean.getAdPositionType());
            } else {
                worker.currentCacheKey = worker.resolvePositionId();
            }

            // In refresh mode, if AdController already has another worker loading the same virtual
            // position, this one stops without any listener callback. Otherwise a pooled loader,
            // if one qualifies, is shown instead of building a chain.
            if (worker.isRefreshMode()) {
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    if (AdController.getInstance().hasLoadingWorker(worker.vAdPosId, worker)) {
                        String errMsg = StringDecoder.decode("") + worker.adPositionId +
                                StringDecoder.decode("") + worker.vAdPosId + StringDecoder.decode("");
                        return;
                    } else {
                        String loadMsg = StringDecoder.decode("") + worker.adPositionId +
                                StringDecoder.decode("") + worker.vAdPosId + StringDecoder.decode("");
                    }
                }
                AdLoader transferredLoader = worker.selectCachedLoader(bean);
                if (transferredLoader != null) {
                    worker.startTransferredShow(bean, transferredLoader, sessionId);
                    return;
                }
            }

            // A worker started through setLoader wraps the given loader in a single-loader chain
            // and skips statistics and chain building.
            if (worker.isLoaderMode() && worker.currentLoader != null) {
                worker.startLoaderChain(bean, worker.currentLoader);
                String debugMsg = worker.adPositionId + " " + worker.vAdPosId + StringDecoder.decode("");
                return;
            }

            // Preload mode with a loader already in the strategy pool under the cache key reports
            // success at once and loads nothing new.
            if (worker.isPreloadMode()
                    && AdCachePool.getDefaultPolicy().peekLoader(worker.currentCacheKey) != null) {
                String debugMsg = worker.adPositionId + " " + worker.vAdPosId + StringDecoder.decode("");
                if (worker.adListener != null) {
                    worker.adListener.onAdLoaded();
                }
                return;
            }

            int positionType = bean.getAdPositionType();
            // The per-type bestWaiting setting from AdConfig is attached to the strategy records
            // below.
            int stratifyBest = AdConfig.getInstance().getAdTypeConfig(positionType).bestWaiting;

            // Gets or creates the session's state. Its config request time, set by requestAd or
            // handleHighEcpmResult, is the start of the strategy record sent below.
            RequestState state = worker.getKeyState(sessionId);
            long lastUpTime = state.getConfigRequestTime();

            // 配置为空：上报后直接回调失败
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                // Reached only when the config is empty and also has a strategy id. An empty
                // config whose strategy id is empty falls through to chain building. The record is
                // reported and the listener is failed on the UI thread with no load attempted.
                StatisticsAdBean bean2 = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
                AdStatisticsReporter.applyPositionLimits(bean2, bean);
                bean2.setSessionId(sessionId);
                bean2.setAdPosId(worker.adPositionId);
                bean2.setStartRequestTime(SystemClock.uptimeMillis());
                String cacheType;
                if (worker.isCacheMode()) {
                    cacheType = StringDecoder.decode("");
                } else if (worker.isHighEcpmMode()) {
                    cacheType = StringDecoder.decode("");
                } else {
                    // Outside cache and high-eCPM modes, the strategy type depends on whether the
                    // config came from the local cache.
                    cacheType = bean.isCache() ?
                            StringDecoder.decode("") :
                            StringDecoder.decode("");
                }
                bean2.setStgType(cacheType);
                bean2.setUseLocalStg(bean.isCache());
                if (worker.isHighEcpmMode()) {
                    long lastUpTime1 = worker.requestFinishTime;
                    bean2.setFinishRequestTime(lastUpTime1);
                } else {
                    bean2.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                bean2.setFinishRequestTime(SystemClock.uptimeMillis());
                bean2.setConfigResultCode(0);
                bean2.setStratifyBestWaiting(stratifyBest);
                bean2.setLoadMode(worker.getStateBits());
                if (worker.workerParams != null) {
                    bean2.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportStrategyAd(bean2);
                String debugMsg = worker.adPositionId + " " + worker.vAdPosId + StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> notifyEmptyConfig(bean));
                return;
            }

            // Becomes the session's start time, which reportLoadResult subtracts from the finish
            // time to get the load duration.
            long requestStart = SystemClock.uptimeMillis();
            state.setStartTime(requestStart);

            // This record is stored in the session state rather than sent now. copyStatsFromLoader
            // fills in the winning loader's ids and eCPM, and reportLoadResult sends it when no
            // loader succeeded.
            StatisticsAdBean bean3 = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            bean3.setSessionId(sessionId);
            bean3.setAdPosId(worker.adPositionId);
            bean3.setStartRequestTime(requestStart);

            String cacheType;
            if (worker.isCacheMode()) {
                cacheType = StringDecoder.decode("");
            } else if (worker.isHighEcpmMode()) {
                cacheType = StringDecoder.decode("");
            } else {
                cacheType = bean.isCache() ?
                        StringDecoder.decode("") :
                        StringDecoder.decode("");
            }
            bean3.setStgType(cacheType);
            long stratifyBestWaiting = stratifyBest;
            bean3.setStratifyBestWaiting(stratifyBestWaiting);
            bean3.setUseLocalStg(bean.isCache());

            ArrayList<PositionConfigBean.PositionConfigItem> adConfig = bean.getAdConfig();
            if (adConfig != null && adConfig.size() > 0) {
                // The priority recorded is that of the last item in the config list, or none when
                // the list is null or empty.
                PositionConfigBean.PositionConfigItem configBean = adConfig.get(adConfig.size() - 1);
                bean3.setPriority(String.valueOf(configBean.getPriorityS()));
            }
            bean3.setLoadMode(worker.getStateBits());
            if (worker.workerParams != null) {
                bean3.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
            }
            AdStatisticsReporter.applyPositionLimits(bean3, bean);
            state.setStatisticsBean(bean3);

            // A second record for the same config is reported at once as the config result (code
            // 0), starting at the config request time rather than at requestStart.
            StatisticsAdBean bean4 = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            AdStatisticsReporter.applyPositionLimits(bean4, bean);
            bean4.setSessionId(sessionId);
            bean4.setAdPosId(worker.adPositionId);
            bean4.setStartRequestTime(lastUpTime);

            if (worker.isCacheMode()) {
                cacheType = StringDecoder.decode("");
            } else if (worker.isHighEcpmMode()) {
                cacheType = StringDecoder.decode("");
            } else {
                cacheType = bean.isCache() ?
                        StringDecoder.decode("") :
                        StringDecoder.decode("");
            }
            bean4.setStgType(cacheType);
            bean4.setUseLocalStg(bean.isCache());
            if (worker.isHighEcpmMode()) {
                long lastUpTime1 = worker.requestFinishTime;
                bean4.setFinishRequestTime(lastUpTime1);
            } else {
                bean4.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            bean4.setConfigResultCode(0);
            bean4.setStratifyBestWaiting(stratifyBestWaiting);
            bean4.setLoadMode(worker.getStateBits());
            if (worker.workerParams != null) {
                bean4.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportStrategyAd(bean4);

            // These appends only take effect in debug mode, since appendLog returns early
            // otherwise.
            worker.appendLog(StringDecoder.decode("") + worker.adProductId);
            worker.appendLog(StringDecoder.decode("") + worker.adPositionId);
            worker.appendLog(StringDecoder.decode("") + bean.getCpAdPosId());
            worker.appendLog(StringDecoder.decode("") + bean.getVAdPosId());
            worker.appendLog(StringDecoder.decode("") + bean.getAdPosName());
            worker.appendLog(StringDecoder.decode("") + bean.getStgId());
            String configMsg = StringDecoder.decode("") +
                    worker.adProductId + StringDecoder.decode("") +
                    worker.adPositionId + StringDecoder.decode("");
            String formatMsg = StringDecoder.decode("") +
                    worker.adProductId + StringDecoder.decode("") +
                    worker.adPositionId + StringDecoder.decode("") +
                    bean.getVAdPosId();

            // createLoaderChain destroys any previous chain and builds a new one from the config.
            // If no chain exists afterwards, the failure is posted to the UI thread and nothing
            // loads.
            worker.createLoaderChain(sessionId, bean);
            if (worker.loaderChain == null) {
                String smallMsg = StringDecoder.decode("") +
                        worker.adProductId + StringDecoder.decode("") +
                        worker.adPositionId + StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> notifyNoLoader());
                return;
            }
            // The request type of the session is set from the chain's source levels before loading
            // starts, so fill reporting sees it.
            worker.reportChainStatus(sessionId);
            String startMsg = StringDecoder.decode("") + worker.adPositionId;
            // Reset before loading so that the timeout's unregisterWorker removes the worker from
            // AdController, unless cancelLoad runs first on a load or failure callback.
            worker.cancelled = false;
            worker.loaderChain.load();
            // The timeout covers every group in turn: with 3 groups and a group timeout of 5000
            // ms, the worker is released after 15000 ms unless cancelLoad clears the handler
            // first.
            int chainLength = worker.getChainLength();
            worker.mainHandler.removeCallbacksAndMessages(null);
            // 整条加载链超时后释放占用
            worker.mainHandler.postDelayed(() -> worker.unregisterWorker(),
                    worker.loaderChain.getTimeout() * chainLength);
        }
    }

    /**
     * Outside debug mode nothing is kept and a fixed value is returned. In debug mode each entry
     * is added on its own line, and the whole accumulated log is returned.
     */
    public String appendLog(String log) {
        if (!AdCoreFacade.isDebugMode()) {
            return StringDecoder.decode("");
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(log);
        logBuilder.append("\n");
        return logBuilder.toString();
    }

    /**
     * Creates the buffer on first use, so an empty string comes back before any debug entry.
     */
    public String getLog() {
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        return logBuilder.toString();
    }

    /**
     * Returns the loader that the chain head reports as succeeded, or null before any chain
     * exists.
     */
    public AdLoader getLoader() {
        if (loaderChain != null) {
            AdLoader loader = loaderChain.getSucceedLoader();
            return loader;
        }
        return null;
    }

    public void showAdAt(Activity activity, int areaId) {
        showAd(activity, areaId, null);
    }

    /**
     * Null params keep the current ones. The show itself is posted to the UI thread.
     */
    public void showAd(Activity activity, int areaId, AdWorkerParams params) {
        if (params != null) {
            this.workerParams = params;
        }
        ThreadUtils.runInUIThread(() -> showLoadedAd(activity, areaId));
    }

    private void showLoadedAd(Activity activity, int areaId) {
        // Ignored after finishWorker or before any chain exists.
        if (!isRunning() && loaderChain != null) {
            loaderChain.show(activity, areaId);
        }
    }

    private String adPositionTypeName;
    private int adPositionType;

    public AdWorker(Context context1, @NonNull SceneAdRequest request) {
        this(context1, request, null);
    }

    public AdWorker(Context context1, @NonNull SceneAdRequest request, AdWorkerParams workerParams) {
        this(context1, request, workerParams, null);
    }

    /**
     * If AdConfig recognizes the request id as a product id, it is kept and mapped to a position
     * id. Otherwise product id stays null and the request id is used directly as the position id.
     * listeners is created before setListener because the listener wrapper is given that list.
     */
    public AdWorker(Context context1, @NonNull SceneAdRequest request, AdWorkerParams workerParams1, IAdListener listener) {
        this.context = context1;
        this.listeners = new CopyOnWriteArrayList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (AdConfig.getInstance().isAdProductId(request.getAdProductId())) {
            this.adProductId = request.getAdProductId();
            this.adPositionId = AdConfig.getInstance().getPositionId(this.adProductId);
        } else {
            this.adProductId = null;
            this.adPositionId = request.getAdProductId();
        }
        this.workerParams = workerParams1;
        this.setListener(listener);
        this.request = request;
        this.requestKey = StringDecoder.decode("") + this.adPositionId;
        this.loading.set(false);
        this.eventStats = new EventDataBean();
        this.eventStats.setAdPosId(this.adPositionId);
    }

    protected String currentCacheKey;
    private AdLoader currentLoader;
    private SceneAdRequest request;
    /**
     * One RequestState per session id, shared by the config listener, the loaders reporting counts
     * and reportLoadResult, and held in a ConcurrentHashMap because those callers can run on
     * different threads.
     */
    private final Map<String, RequestState> statesByKey = new ConcurrentHashMap<>();

    /**
     * Any lookup with an unknown key creates and stores a state seeded with the position's request
     * config, so read-only getters such as getRequestCount also add entries.
     */
    private RequestState getKeyState(String key) {
        RequestState state;
        if (statesByKey.containsKey(key)) {
            state = statesByKey.get(key);
        } else {
            state = new RequestState();
            state.setPositionConfig(AdConfig.getInstance().getRequestConfig(adPositionId));
            statesByKey.put(key, state);
        }

        return state;
    }

    @Keep
    public void loadPushCacheSafe() {
        // Sets bits 2 and 128, so the request counts both as a preload request (cache-style
        // loading) and as preload mode (skips loading when the pool already has a loader).
        clearFlags();
        addFlag(2);
        addFlag(128);
        requestAd();
    }

    /**
     * Set when the listener reports a close. createLoaderChain reads it to decide on its debug
     * toast and resets it when it destroys the old chain.
     */
    private boolean adClosed;

    public void setListener(IAdListener listener) {
        // Every callback is wrapped, and the wrapper also receives the shared listeners list. The
        // overrides add the worker's own bookkeeping around the calls passed through to the
        // listeners.
        this.adListener = new AdListenerWrapper(listener, listeners) {
            @Override
            public void onAdClosed() {
                // Recorded before the wrapped listener runs.
                adClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdShowed() {
                // Show statistics are posted to the UI thread before the listeners hear of the
                // show.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyShown();
                    }
                });
                super.onAdShowed();
            }

            @Override
            public void onAdShowFailed(ErrorInfo info) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyShowFailed(info);
                    }
                });
                super.onAdShowFailed(info);
            }

            @Override
            public void onAdFailed(String message) {
                String str2 = AdWorker.this + StringDecoder.decode("");
                // cancelLoad clears the pending timeout and the loading flag first, so a failed
                // load is not later unregistered by the timeout.
                cancelLoad();
                super.onAdFailed(message);
            }

            @Override
            public void onAdLoaded() {
                String str1 = AdWorker.this + StringDecoder.decode("");
                // Same cancellation as on failure, so a load that completes never reaches the
                // timeout.
                cancelLoad();
                super.onAdLoaded();

                // Only after finishWorker has run, a succeeded loader that was neither shown
                // through a transfer nor itself from cache, and whose priority is non-zero, is put
                // into a pool under the cache key: the high-eCPM pool in high-eCPM mode, the
                // strategy pool otherwise.
                if (isRunning()) {
                    AdLoader loader = getLoader();
                    if (loader != null) {
                        if ((!loader.isHasTransferShow()) && (!loader.isCache()) && (loader.getPriorityS() != 0)) {

                            if (isHighEcpmMode()) {
                                AdCachePool.getDefaultPool().putLoader(currentCacheKey, loader);
                            } else {
                                AdCachePool.getDefaultPolicy().putLoader(currentCacheKey, loader);
                            }
                        }
                    }
                }
            }

            // Reports only after trackMPrepare has opened an event session id, adding the loader's
            // eCPM values when a loader exists.
            private void notifyShowFailed(ErrorInfo info) {
                if (eventStats.getSessionId() != null) {
                    AdLoader loader = getLoader();
                    if (loader != null) {
                        eventStats.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                        eventStats.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    eventStats.setShowSuccess(false);
                    eventStats.setShowCode(info.getCode());
                    eventStats.setShowMessage(info.getMessage());
                    reportEvents();
                }
            }

            // Like notifyShowFailed, but marks the show successful with code 200 and an empty
            // message.
            private void notifyShown() {
                if (eventStats.getSessionId() != null) {
                    AdLoader loader = getLoader();
                    if (loader != null) {
                        eventStats.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                        eventStats.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    eventStats.setShowSuccess(true);
                    eventStats.setShowCode(200);
                    eventStats.setShowMessage("");
                    reportEvents();
                }
            }
        };
    }

    /**
     * Returns the wrapper built in setListener, not the listener given by the caller.
     */
    public IAdListener2 getAdListener() {
        return this.adListener;
    }

    // 缓存块和本地加载快比较
    private AdLoader selectCachedLoader(PositionConfigBean bean) {
        // Looks at up to three pooled candidates: the high-eCPM pool (only when the config enables
        // it, and a miss asks HighEcpmAdLoader to fill it by type key), the ad-code share pool,
        // and the strategy pool (only when caching is enabled). The one with the highest eCPM is
        // removed from its pool and returned, and the cache key is switched to that pool's key.
        String poolKey = AdWorker.this.resolvePositionId();
        String weightKey = AdWorker.this.getPositionTypeKey();
        String weightCode = AdWorker.this.getPositionTypeCode();
        AdLoader weightLoader;
        if (bean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            weightLoader = AdCachePool.getDefaultPool().peekLoader(weightKey);
            if (weightLoader != null) {
                String msg = StringDecoder.decode("")
                        + weightLoader.getPositionId();
                msg += StringDecoder.decode("")
                        + weightLoader.getEcpm();
            } else {
                String errMsg = StringDecoder.decode("");
                HighEcpmAdLoader.getInstance().loadAdByPosition(weightKey);
            }
        } else {
            String disableMsg = StringDecoder.decode("");
            weightLoader = null;
        }

        // The share pool is looked up every time, but it counts only when sharing is enabled for
        // this position and code, or when a high-eCPM or strategy candidate also exists.
        AdLoader weightShared = AdCachePool.getDefaultFactory().peekLoader(weightCode);
        boolean hasWeightPool = AdCachePool.getDefaultFactory().isShareEnabled(poolKey, weightCode);
        if (weightShared != null) {
            String msg = StringDecoder.decode("")
                    + weightShared.getPositionId();
            msg += StringDecoder.decode("")
                    + weightShared.getEcpm();
        } else {
            String noCacheMsg = StringDecoder.decode("");
        }

        AdLoader stgLoader = null;
        if (bean.isEnableCache()) {
            String stgMsg = StringDecoder.decode("");
            stgLoader = AdCachePool.getDefaultPolicy().peekLoader(poolKey);
            if (stgLoader != null) {
                String msg = StringDecoder.decode("")
                        + stgLoader.getPositionId();
                msg += StringDecoder.decode("")
                        + stgLoader.getEcpm();
            } else {
                String noCacheMsg = StringDecoder.decode("");
            }
        } else {
            String disableMsg = StringDecoder.decode("");
        }
        AdLoader bestLoader = null;
        // Because pickHigherEcpm replaces only on a strictly higher eCPM, ties go to the earlier
        // pool: high-eCPM, then share, then strategy. With eCPMs 80, 120 and 100 the share loader
        // wins.
        bestLoader = pickHigherEcpm(bestLoader, weightLoader);
        bestLoader = pickHigherEcpm(bestLoader, weightShared);
        bestLoader = pickHigherEcpm(bestLoader, stgLoader);
        // Clears the result when there is no high-eCPM or strategy candidate and sharing is not
        // enabled, so a share candidate alone is not used in that case.
        if (weightLoader == null && stgLoader == null && !hasWeightPool) {
            bestLoader = null;
        }

        if (bestLoader != null) {
            // When the high-eCPM candidate loses, its statistics record its own eCPM and the
            // winner's, for example 80 and 120.
            if (weightLoader != null && bestLoader != weightLoader) {
                weightLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(weightLoader.getEcpm());
                double ecpm = bestLoader.getEcpm();
                weightLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(ecpm);
            }
            String cacheHitMsg = StringDecoder.decode("")
                    + bestLoader.getPositionId();
            // The winner's pool flags decide which pool is polled and which key becomes
            // currentCacheKey. The poll, unlike the peeks above, removes the loader from that
            // pool.
            if (bestLoader.isHighEcpmPoolCache()) {
                this.currentCacheKey = weightKey;
                return AdCachePool.getDefaultPool().pollLoader(weightKey);
            } else if (bestLoader.isAdCodeSharePoolCache()) {
                this.currentCacheKey = weightCode;
                return AdCachePool.getDefaultFactory().pollLoader(weightCode);
            } else {
                this.currentCacheKey = poolKey;
                return AdCachePool.getDefaultPolicy().pollLoader(poolKey);
            }
        } else {
            return null;
        }
    }

    /**
     * Only peeks, so nothing leaves any pool. Unlike selectCachedLoader, it ignores the config's
     * cache switches and the share setting, and the high-eCPM pool is read only when asked.
     */
    public AdLoader getBestCachedLoader(boolean includeHighEcpmPool) {
        String poolKey = resolvePositionId();
        String weightKey = getPositionTypeKey();
        String weightCode = getPositionTypeCode();
        AdLoader loader;
        if (includeHighEcpmPool) {
            loader = AdCachePool.getDefaultPool().peekLoader(weightKey);
        } else {
            loader = null;
        }
        AdLoader sharedLoader = AdCachePool.getDefaultFactory().peekLoader(weightCode);
        AdLoader stgLoader = AdCachePool.getDefaultPolicy().peekLoader(poolKey);
        // The share loader replaces the high-eCPM one when there is no high-eCPM loader, or when
        // it is strictly higher.
        if (loader == null || sharedLoader != null && sharedLoader.getEcpm() > loader.getEcpm()) {
            loader = sharedLoader;
        }
        // The strategy loader is kept only when it exists and either nothing else was found or it
        // is strictly higher. With share 50 and strategy 50, the share loader is returned.
        if (stgLoader == null || loader != null && !(stgLoader.getEcpm() > loader.getEcpm())) {
            stgLoader = loader;
        }
        return stgLoader;
    }

    public void prefetchAd() {
        // Bit 32 only, so createLoaderChain builds the chain in cache-style loading.
        clearFlags();
        addFlag(32);
        requestAd();
    }

    private void startTransferredShow(PositionConfigBean bean, AdLoader transferred, String gId) {

        // Builds the same loader state as startLoaderChain, but the session id is this request's
        // id instead of the loader's own.
        LoaderState state = new LoaderState();
        state.setWorker(this);
        state.setTargetTypeName(AdWorker.this.adPositionId);
        state.setAdListener(adListener);
        state.setContext(context);
        state.setWorkerParams(workerParams);
        state.setPositionId(bean.getStgId());
        state.setPriority(bean.getAdPositionType());
        state.setSceneAdId(gId);
        AdWorker transferredWorker = transferred.getTargetWorker();

        // The worker that originally loaded the pooled loader is marked transferred. If it loaded
        // in high-eCPM mode, this position's module, name and type are copied into the loader's
        // statistics so the show is counted here. If it loaded in neither cache nor high-eCPM
        // mode, the strategy type is set from whether this config is a local cache config.
        if (transferredWorker != null) {
            transferredWorker.transferred = true;
            if (transferredWorker.isCacheMode() || transferredWorker.isHighEcpmMode()) {
                if (transferredWorker.isHighEcpmMode()) {
                    transferred.getStatisticsAdBean().setAdModule(bean.getModuleId());
                    transferred.getStatisticsAdBean().setAdModuleName(bean.getModuleName());
                    transferred.getStatisticsAdBean().setAdPosName(bean.getAdPosName());
                    transferred.getStatisticsAdBean().setAdPositionType(bean.getAdPositionType());
                    transferred.getStatisticsAdBean().setAdPositionTypeName(bean.getAdPositionTypeName());
                }
            } else if (bean.isLocalCacheConfig()) {
                transferred.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else {
                transferred.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }

        // The pooled loader is wrapped in a single-loader chain. No timeout is posted on this
        // path.
        this.loaderChain = AdLoaderGroup.create(state, transferred);

        this.transferred = true;

        appendLog(StringDecoder.decode("") + transferred.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + transferred.getPriorityS());
        appendLog(StringDecoder.decode("") + transferred.getWeightL());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + transferred.getPositionId());
        // Cache state 1 marks the event session as served from the pool, where trackMPrepare
        // starts it at -1.
        eventStats.setCacheState(1);
        this.loaderChain.load();
    }

    private void requestAd() {
        // Checks run in order: ads disabled (fail), worker finished (silent return), position in
        // the global close list (fail). Only then does a mode decide the path.
        if (!AdCoreFacade.isAdEnabled()) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        if (isRunning()) {
            StringDecoder.decode("");
            return;
        }
        GlobalConfigBean globalConfig = AdConfigCache.loadGlobalConfig();
        List closeList = null;
        if (globalConfig != null) {
            closeList = globalConfig.closePositionList;
        }
        String closeGlob = StringDecoder.decode("")
                + GlobalConfigBean.listToString(closeList);
        // The position is checked against the close list from the cached global config, and a
        // listed position fails at once.
        if (closeList != null && closeList.size() > 0 && closeList.contains(adPositionId)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }
        // High-eCPM mode does not request a config: the config given to setHighEcpmConfig is fed
        // to a SessionLoadListener after a hop through the executor and back to the UI thread.
        if (isHighEcpmMode()) {
            CommonCachedExecutors.getInstance().execute(() -> runLoadOnUiThread());
            return;
        }
        requestStartTime = SystemClock.uptimeMillis();
        // The locally cached position config, which may be null. It lets refresh, loader and
        // preload modes decide before the remote request.
        PositionConfigBean bean = AdConfigCache.loadPositionConfig(adPositionId);
        String gId = AdStatisticsReporter.createSessionId();

        // Refresh mode: report the load start, stop silently if another worker loads the same
        // virtual position, claim the loading flag, return the previous chain's unshown loader
        // while that chain is still loading, then try a pooled loader.
        if (isRefreshMode()) {
            StatisticsAdBean startBean = new StatisticsAdBean();
            startBean.setAdPosId(adPositionId);
            startBean.setSessionId(gId);
            AdStatisticsReporter.reportAdLoad(startBean);
            if (bean != null) {
                vAdPosId = bean.getVAdPosId();
                adPositionType = bean.getAdPositionType();
                adPositionTypeName = bean.getAdPositionTypeName();
                fillEventStats(bean);
                currentCacheKey = resolvePositionId();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    if (AdController.getInstance().hasLoadingWorker(vAdPosId, this)) {
                        String errMsg = adPositionId + " " + vAdPosId + StringDecoder.decode("");
                        return;
                    } else {
                        String loadNewMsg = adPositionId + " " + vAdPosId + StringDecoder.decode("");
                    }
                }
            }
            if (!loading.compareAndSet(false, true)) {
                StringDecoder.decode("");
                return;
            }
            // isChainReady is false while any group of the previous chain has not finished. If
            // that chain already has a succeeded loader that was not transfer-shown, success is
            // reported and no new load starts.
            if (!isChainReady()) {
                AdLoader loader = getLoader();
                if (loader != null && !loader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    return;
                }
            }
            if (bean != null) {
                vAdPosId = bean.getVAdPosId();
                adPositionType = bean.getAdPositionType();
                adPositionTypeName = bean.getAdPositionTypeName();
                AdLoader cacheLoader = selectCachedLoader(bean);
                if (cacheLoader != null) {
                    // After showing a pooled loader, the position config is still requested with
                    // no listener, so only the config refresh happens.
                    startTransferredShow(bean, cacheLoader, gId);
                    PositionConfigController.getInstance(context).loadPosConfig(adProductId, adPositionId, null);
                    return;
                }
            }
        }
        // With a cached config, loader mode returns here whether or not a loader was given.
        // Without a cached config, it falls through to the remote config request.
        if (isLoaderMode() && bean != null) {
            vAdPosId = bean.getVAdPosId();
            adPositionType = bean.getAdPositionType();
            adPositionTypeName = bean.getAdPositionTypeName();
            currentCacheKey = resolvePositionId();
            AdLoader loader = this.currentLoader;
            if (loader != null) {
                startLoaderChain(bean, loader);
                String content = adPositionId + " " + vAdPosId + StringDecoder.decode("");
            }
            return;
        }
        if (isPreloadMode() && bean != null) {
            vAdPosId = bean.getVAdPosId();
            String poolKey = resolvePositionId();
            // Preload mode with a cached config and a loader already in the strategy pool reports
            // success without requesting anything.
            if (AdCachePool.getDefaultPolicy().peekLoader(poolKey) != null) {
                String msg = adPositionId + " " + vAdPosId + StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                return;
            }
        }
        String requestMsg = StringDecoder.decode("") + adPositionId +
                StringDecoder.decode("");
        // Records the config request time that both SessionLoadListener callbacks read back as the
        // start of their statistics.
        getKeyState(gId).setConfigRequestTime(SystemClock.uptimeMillis());
        PositionConfigController.getInstance(context).loadPosConfig(adProductId, adPositionId, new SessionLoadListener(this, gId));
    }

    public void showAdWithDefaults(Activity activity) {
        showAd(activity, -1, null);
    }

    private void startLoaderChain(PositionConfigBean bean, AdLoader transferred) {

        // The chain's session id comes from the given loader itself, so statistics stay with that
        // loader's original session.
        LoaderState state = new LoaderState();
        state.setWorker(this);
        state.setTargetTypeName(AdWorker.this.adPositionId);
        state.setAdListener(adListener);
        state.setContext(context);
        state.setWorkerParams(workerParams);
        state.setPositionId(bean.getStgId());
        state.setPriority(bean.getAdPositionType());
        state.setSceneAdId(transferred.getSessionId());
        this.loaderChain = AdLoaderGroup.create(state, transferred);
        appendLog(StringDecoder.decode("") + transferred.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + transferred.getPriorityS());
        appendLog(StringDecoder.decode("") + transferred.getWeightL());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + transferred.getPositionId());
        this.loaderChain.load();
    }

    private void createLoaderChain(String sessionId, PositionConfigBean bean) {
        // A config without an ad list leaves the current chain untouched.
        if (bean.getAdConfig() == null) {
            return;
        }
        // The previous chain is destroyed before the new one is built. In debug mode a toast
        // appears when its succeeded loader was neither transfer-shown nor closed.
        if (loaderChain != null) {
            if (AdCoreFacade.isDebugMode()) {
                AdLoader loader = getLoader();
                if (loader != null && !loader.isHasTransferShow() && !adClosed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            adClosed = false;
            this.loaderChain.destroy();
        }
        // Time since requestAd started: with a start of 2000 and now 2300, the factory receives
        // 300.
        long configCost = SystemClock.uptimeMillis() - requestStartTime;
        // Preload request, cache, prefetch and high-eCPM modes all build the chain in cache-style
        // loading.
        boolean useCache = isPreloadRequest() || isCacheMode() || isPrefetchMode() || isHighEcpmMode();
        AdLoaderFactory.LoaderArgs params = new AdLoaderFactory.LoaderArgs();
        params.positionKey = sessionId;
        params.preload = useCache;
        params.context = context;
        params.adWorker = this;
        params.positionConfig = bean;
        params.sceneRequest = request;
        params.requestTimeCost = configCost;
        this.loaderChain = AdLoaderFactory.buildLoaderChain(params);
    }

    /**
     * Set by cancelLoad and reset in onConfigLoaded before loading. While it is set, the timeout
     * does not remove the worker from AdController.
     */
    private boolean cancelled;

    /**
     * Runs when the whole-chain timeout expires. It releases the loading flag and unregisters the
     * worker unless a load or failure callback cancelled first.
     */
    private void unregisterWorker() {
        loading.compareAndSet(true, false);
        if (!cancelled) {
            AdController.getInstance().removeWorker(this);
        }
    }

    /**
     * Called from the listener wrapper on load and failure. It drops the pending timeout and the
     * loading flag, and sets cancelled so a timeout already running does not unregister the
     * worker.
     */
    private void cancelLoad() {
        mainHandler.removeCallbacksAndMessages(null);
        loading.compareAndSet(true, false);
        cancelled = true;
    }

    /**
     * Opens an event session: a new session id, the prepare time and the ad scene from the params.
     * The show callbacks report statistics only after this has run.
     */
    @Keep
    public void trackMPrepare() {
        eventStats.setPrepareTime(SystemClock.uptimeMillis());
        if (workerParams != null) {
            String adScene = workerParams.getAdScene();
            eventStats.setAdScene(adScene);
        }
        eventStats.setCacheState(-1);
        eventStats.setSessionId(SceneUtil.newSessionId());
        AdStatisticsReporter.reportAdBasic(eventStats);
    }

    /**
     * Records whether a succeeded loader exists at the moment of the call, and its eCPM values,
     * then sends a short summary.
     */
    @Keep
    public void trackMGet() {
        eventStats.setGetTime(SystemClock.uptimeMillis());
        AdLoader loader = getLoader();
        if (loader != null) {
            eventStats.setHasAd(true);
            eventStats.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            eventStats.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            eventStats.setHasAd(false);
        }
        AdStatisticsReporter.reportAdSimpleSummary(eventStats);
    }

    /**
     * Reading a count for an unknown key creates that key's state with a count of zero.
     */
    public int getRequestCount(String sign) {
        return getKeyState(sign).getRequestCount();
    }

    private StringBuilder logBuilder;

    public void setRequestKey(String key) {
        this.requestKey = key;
    }

    public String getRequestKey() {
        return requestKey;
    }

    /**
     * Binary form of the mask: loadPushCacheSafe gives 130, shown as "10000010".
     */
    public String getStateBits() {
        return Integer.toBinaryString(stateFlags);
    }

    /**
     * True when there is no chain or every group reports its load finished. A single unfinished
     * group makes it false.
     */
    public boolean isChainReady() {
        if (loaderChain == null) {
            return true;
        }
        for (AdLoaderStratifyGroup group = loaderChain; group != null; group = group.next()) {
            if (!group.isLoadFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Falls back to adPositionId when the config gave no virtual position id, for example before
     * any config has arrived.
     */
    public String resolvePositionId() {
        if (TextUtils.isEmpty(this.vAdPosId)) {
            return this.adPositionId;
        } else {
            return this.vAdPosId;
        }
    }

    /**
     * Both this and getPositionTypeCode return the position type as a decimal string, so the
     * high-eCPM pool and the share pool use the same key text, kept apart by the pool they index.
     */
    public String getPositionTypeKey() {
        return String.valueOf(this.adPositionType);
    }

    public String getPositionTypeCode() {
        return String.valueOf(this.adPositionType);
    }

    private AdWorkerParams workerParams;

    // 统计数据：位置参数
    private void fillEventStats(PositionConfigBean bean) {
        // Copies the config's identifiers and names into the event statistics that the summary
        // reports send.
        eventStats.setAdPosId(adPositionId);
        eventStats.setAdPosName(bean.getAdPosName());
        eventStats.setAdPositionType(bean.getAdPositionType());
        eventStats.setAdPositionTypeName(bean.getAdPositionTypeName());
        eventStats.setVAdPosId(bean.getVAdPosId());
        eventStats.setVAdPosName(bean.getVadPosName());
        eventStats.setStgId(bean.getStgId());
        eventStats.setStgName(bean.getStgName());
        eventStats.setCrowdId(bean.getCrowdId());
    }

    private final EventDataBean eventStats;

    private void reportEvents() {
        AdStatisticsReporter.reportAdSummary(eventStats);
    }

    private AdListenerWrapper adListener;

    private void addFlag(int flag) {
        // Adds bits without clearing, while entry points call clearFlags first so that only their
        // own bits remain.
        stateFlags = flag | stateFlags;
    }

    public boolean isPrefetchMode() {
        return hasFlag(32);
    }

    public boolean isTransferred() {
        return transferred;
    }

    public boolean isCacheMode() {
        return hasFlag(4);
    }

    public boolean isHighEcpmMode() {
        return hasFlag(64);
    }

    public boolean isLoaderMode() {
        return hasFlag(8);
    }

    public boolean isPreloadMode() {
        return hasFlag(128);
    }

    public boolean isPreloadRequest() {
        return hasFlag(2);
    }

    public void closeAd() {
        // The listener's close callback runs first, then the succeeded loader is destroyed. The
        // chain reference itself is kept.
        if (adListener != null) {
            adListener.onAdClosed();
        }
        AdLoader loader = getLoader();
        if (loader != null) {
            releaseLoader(loader);
        }
    }

    private void releaseLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }
        loader.getParentAdLoaderStratifyGroup();
        loader.destroy();
    }

    private void clearFlags() {
        stateFlags = 0;
    }

    public void setAdPath(SceneAdPath path) {
        // A null path leaves the request's current path unchanged.
        if (path == null) {
            StringDecoder.decode("");
            return;
        }
        String adPathInfo = StringDecoder.decode("") + path.getActivityEntrance()
                + StringDecoder.decode("") + path.getActivitySource();
        request.setAdPath(path);
    }

    public boolean isRefreshMode() {
        return hasFlag(1);
    }

    public void loadAd() {
        // Bit 1 alone selects the refresh path in requestAd.
        String msg = this + StringDecoder.decode("");
        clearFlags();
        addFlag(1);
        requestAd();
    }

    public void addFlag16() {
        // Unlike the entry points, this keeps the other bits and does not start a request.
        addFlag(16);
    }

    public boolean hasFlag16() {
        return hasFlag(16);
    }

    public AdInfo getAdInfo() {
        AdLoader loader = getLoader();

        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    public boolean isSupportNativeRender() {
        return getLoader() != null && getLoader().isSupportNativeRender();
    }

    public void setCachedAdInfo(AdMetrics cachedAdInfo) {
        // Bit 4 makes strategy records and reportLoadResult use cache-mode types, and
        // reportLoadResult compares the given info with the new loader.
        clearFlags();
        addFlag(4);
        this.cachedAdInfo = cachedAdInfo;
        requestAd();
    }

    public void setLoader(AdLoader loader) {
        // Bit 8 makes requestAd and onConfigLoaded wrap this loader instead of building a chain.
        clearFlags();
        addFlag(8);
        this.currentLoader = loader;
        requestAd();
    }

    public Double getBidLimitEcpm() {
        // Null until setHighEcpmConfig provides a config.
        if (highEcpmConfig == null) return null;
        return highEcpmConfig.bidLimitEcpm;
    }

    public void setHighEcpmConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem config, long requestTimeout, long finishTime) {
        // Bit 64, plus the preset config, timeout and finish time that handleHighEcpmResult and
        // the statistics records read.
        clearFlags();
        addFlag(64);
        this.highEcpmConfig = config;
        this.highEcpmTimeout = requestTimeout;
        this.requestFinishTime = finishTime;
        requestAd();
    }

    public void finishOnUiThread() {
        // Posts the teardown to the UI thread.
        ThreadUtils.runInUIThread(this::finishWorker, false);
    }

    private void finishWorker() {
        String msg = this + StringDecoder.decode("");
        // After this, isRunning is true, and the config callbacks and showLoadedAd then ignore the
        // worker.
        running.set(true);
        if (adListener != null) {
            // Detaches the wrapper's target, so later callbacks are not passed to the outside
            // listener.
            adListener.setTarget(null);
        }
        AdLoader loader = getLoader();
        if (loader != null) {
            // The loader is destroyed only if the worker is still registered with AdController and
            // the loader was shown through a transfer.
            if (!AdController.getInstance().containsWorker(this)) {
                String warnMsg = this + StringDecoder.decode("");
            } else if (loader.isHasTransferShow()) {
                String releaseMsg = this + StringDecoder.decode("") + loader;
                releaseLoader(loader);
            }
        }
        context = null;
        workerParams = null;
    }

    public void incrementRequestCount(String key) {
        // Called per session key by the loaders, and read as the unit request number in
        // reportLoadResult.
        RequestState state = getKeyState(key);
        state.setRequestCount(state.getRequestCount() + 1);
    }

    private final AtomicBoolean running = new AtomicBoolean();

    public boolean isRunning() {
        return running.get();
    }

    private void runLoadOnUiThread() {
        // Used only by requestAd in high-eCPM mode, after the executor hop, so the config is
        // handled on the UI thread.
        ThreadUtils.runInUIThread(() -> handleHighEcpmResult());
    }

    private void handleHighEcpmResult() {
        // A new session is opened with highEcpmTimeout as its config request time. A successful
        // preset config goes through onConfigLoaded, and a failed one through onConfigFailed with
        // code -1 and its error message.
        if (highEcpmConfig != null) {
            String gId = AdStatisticsReporter.createSessionId();
            RequestState state = getKeyState(gId);
            state.setConfigRequestTime(highEcpmTimeout);
            if (highEcpmConfig.isSuccess()) {
                SessionLoadListener listener = new SessionLoadListener(this, gId);
                listener.onConfigLoaded(highEcpmConfig);
            } else {
                SessionLoadListener listener = new SessionLoadListener(this, gId);
                listener.onConfigFailed(-1, highEcpmConfig.errorMsg);
            }
        } else {
            // Without a preset config the listener is failed with a fixed message.
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
        }
    }

    public AdSource getSource() {
        AdLoader loader = getLoader();
        AdSource source = null;
        if (loader != null) {
            source = loader.getSource();
        }
        return source;
    }

    @Keep
    public boolean isReady() {
        if (loaderChain != null) {
            // False before any chain exists. Otherwise the chain head's readiness decides.
            return loaderChain.isReady();
        }

        return false;
    }

    public int getChainLength() {
        // When the head is a bidding group, counting starts at its host group: host, then two more
        // groups, gives 3. This count scales the timeout in onConfigLoaded.
        int i = 0;
        AdLoaderStratifyGroup firstGroup = loaderChain;
        if (firstGroup instanceof BiddingStratifyGroup) {
            firstGroup = ((BiddingStratifyGroup) firstGroup).getHost();
        }
        for (AdLoaderStratifyGroup group = firstGroup; group != null; group = group.next()) {
            i++;
        }
        return i;
    }

    private void reportChainStatus(String gId) {
        // Groups with a source level below 2 count as low, the rest as high, and the walk stops
        // once both kinds are seen.
        boolean hasLowLevel = false;
        boolean hasHighLevel = false;
        boolean isStrategy = loaderChain instanceof BiddingStratifyGroup;
        for (AdLoaderStratifyGroup group = loaderChain; group != null; group = group.next()) {
            if (group.getSourceLevel() < 2) {
                if (!hasLowLevel) {
                    hasLowLevel = true;
                }
            } else {
                if (!hasHighLevel) {
                    hasHighLevel = true;
                }
            }
            if (hasLowLevel && hasHighLevel) {
                break;
            }
        }
        String origin;

        // The request type depends on whether any high-level group exists and whether the head is
        // a bidding group, giving four possible values.
        if (hasHighLevel) {
            origin = isStrategy ? StringDecoder.decode("") : StringDecoder.decode("");
        } else {
            origin = isStrategy ? StringDecoder.decode("") : StringDecoder.decode("");
        }
        RequestState keyState = getKeyState(gId);
        keyState.setRequestType(origin);
    }

    public String getCurrentCacheKey() {
        return currentCacheKey;
    }

    public AdLoaderStratifyGroup getLoaderChain() {
        return loaderChain;
    }

    public void incrementFillCount(String key) {
        RequestState state = getKeyState(key);
        state.setFillCount(state.getFillCount() + 1);
    }

    public void copyStatsFromLoader(String key, AdLoader loader) {
        // Fills the session's stored record with the loader's request ids, placement, source and
        // eCPM, but only if onConfigLoaded stored a record for that key.
        RequestState requestState = getKeyState(key);
        StatisticsAdBean statisticsBean = loader.getStatisticsAdBean();

        StatisticsAdBean bean2 = requestState.getStatisticsBean();
        if (bean2 != null) {
            bean2.setCsjRequestId(statisticsBean.getCsjRequestId());
            bean2.setPlacementRequestId(statisticsBean.getPlacementRequestId());
            bean2.setSourceId(statisticsBean.getSourceId());
            bean2.setPlacementId(statisticsBean.getPlacementId());
            bean2.setAdEcpm(statisticsBean.getAdEcpm());
            bean2.setAdEcpmReveal(statisticsBean.getTrueEcpm());
            bean2.setOpenShare(statisticsBean.isOpenShare());
        }
    }

    /**
     * Synchronized, and each session reports at most once through its reported flag, while the
     * pool registry is saved on every call.
     */
    public synchronized void reportLoadResult(String key) {
        RequestState state = getKeyState(key);
        boolean reported = state.isReported();
        int fillCount = state.getFillCount();
        int requestCount = state.getRequestCount();
        String requestType = state.getRequestType();
        StatisticsAdBean bean = state.getStatisticsBean();
        if (!reported) {
            AdLoader loader = getLoader();
            if (loader != null) {
                // A loader taken from the share pool under another session keeps this session's
                // stored record and stamps its finish time. Otherwise the loader's own record is
                // reported.
                if (loader.isAdCodeSharePoolCache() && !loader.getSessionId().equals(key)) {
                    StringDecoder.decode("");
                    String shareMsg = StringDecoder.decode("") + adPositionId;
                    StringDecoder.decode("");
                    bean.setFinishRequestTime(SystemClock.uptimeMillis());
                } else {
                    bean = loader.getStatisticsAdBean();
                }
                // Cache mode adds the cached ad (code, name, score, tag) beside the new loader and
                // the cache take, which is the loader's cache time minus the cached info's
                // timestamp.
                if (isCacheMode()) {
                    bean.setStgType(StringDecoder.decode(""));
                    bean.setCachePlacementId(cachedAdInfo.getCode());
                    bean.setCacheSourceId(cachedAdInfo.getName());
                    bean.setCachePlacementEcpm(cachedAdInfo.getScore());
                    bean.setCachePlacementPriority(cachedAdInfo.getTag());
                    bean.setCurrentPlacementId(loader.getPositionId());
                    bean.setCurrentSourceId(loader.getSource().getSourceType());
                    bean.setCurrentPlacementEcpm(loader.getEcpm());
                    bean.setCurrentPlacementPriority(loader.getStatisticsAdBean().getPriority());
                    bean.setCacheTake(loader.getCacheTime() - cachedAdInfo.getTimestamp());
                } else if (isHighEcpmMode()) {
                    bean.setStgType(StringDecoder.decode(""));
                }
                bean.setFillCount(fillCount);
                bean.setUnitRequestNum(requestCount);
                bean.setUnitRequestType(requestType);
                bean.setOpenShare(loader.getStatisticsAdBean().isOpenShare());
                long startTime = state.getStartTime();
                // A finish time not later than the start, such as a finish of 0 with a start of
                // 1000, is replaced by the time elapsed since the start.
                long take = bean.getFinishRequestTime() - startTime;
                AdStatisticsReporter.reportCacheDetail(bean, take <= 0L ? SystemClock.uptimeMillis() - startTime : take);
                state.setReported(true);
            } else if (bean != null) {
                if (isCacheMode()) {
                    bean.setStgType(StringDecoder.decode(""));
                } else if (isHighEcpmMode()) {
                    bean.setStgType(StringDecoder.decode(""));
                }
                bean.setFillCount(0);
                bean.setUnitRequestNum(requestCount);
                bean.setUnitRequestType(requestType);
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportCacheDetail(bean, bean.getAdRequestTake());
                state.setReported(true);
            }
        }
        saveToPool(currentCacheKey);
    }

    public void preloadAd() {
        // Bit 2 alone: the chain is built in cache-style loading and the normal config request
        // follows.
        clearFlags();
        addFlag(2);
        requestAd();
    }

    public AdLoader getLoaderFromPool(String s, String sessionId) {
        // getAdPool creates the pool on first use, so calling this before the cache key is set
        // creates it with a null key.
        return getAdPool().getAdLoader(s, sessionId);
    }

    public void putLoaderToPool(String s, AdLoader loader) {
        getAdPool().putAdLoader(s, loader);
    }

    public Double getCachedEcpm() {
        if (this.cachedAdInfo == null) {
            return null;
        } else {
            return this.cachedAdInfo.getScore();
        }
    }

    private AdPool adPool;

    /**
     * Created once, keyed by currentCacheKey at the first call and typed by the mode at that time.
     * Later key or mode changes reuse the same instance.
     */
    public AdPool getAdPool() {
        if (this.adPool != null) {
            return this.adPool;
        } else {
            if (isHighEcpmMode()) {
                this.adPool = AdCachePool.createPool(currentCacheKey);
            } else {
                this.adPool = AdCachePool.createPolicy(currentCacheKey);
            }
            return this.adPool;
        }
    }

    public void saveToPool(String key) {
        // Registers this worker's pool under the given key, in the high-eCPM registry or the
        // strategy registry depending on the current mode.
        AdPool registry = this.getAdPool();
        if (isHighEcpmMode()) {
            AdCachePool.getDefaultPool().saveRegistry(key, registry);
        } else {
            AdCachePool.getDefaultPolicy().saveRegistry(key, registry);
        }
    }

    /**
     * Null candidates are skipped, and a candidate replaces the current best only when its eCPM is
     * strictly higher.
     */
    private AdLoader pickHigherEcpm(AdLoader bestLoader, AdLoader candidate) {
        if (candidate != null) {
            if (bestLoader != null) {
                if (bestLoader.getEcpm() < candidate.getEcpm()) {
                    return candidate;
                }
                return bestLoader;
            }
            return candidate;
        }
        return bestLoader;
    }

    public boolean isStatsReady(String key) {
        // Like the other per-key getters, an unknown key creates a new state first.
        return getKeyState(key).isCompleted();
    }

    /**
     * Package-private. Listeners added here receive every callback through the wrapper, which
     * holds the same list.
     */
    void addListener(IAdListener listener) {
        this.listeners.add(listener);
    }

    private List<IAdListener> listeners;

    /**
     * Builds a fresh worker for the same request and params with no listener and no mode bits. The
     * params are shared with the source, and their event data is reset first.
     */
    public static AdWorker copyWorker(AdWorker source) {

        Context ctx = source.context;
        if (ctx == null) {
            ctx = AdCoreFacade.getApplication();
        }
        AdWorkerParams param = source.workerParams;
        if (param != null) {
            param.resetEventDataJsonObject();
        }

        AdWorker worker = new AdWorker(ctx, source.request, source.workerParams);
        return worker;
    }

    public AdWorkerParams getWorkerParams() {
        return workerParams;
    }

    public String getVAdPosId() {
        return this.vAdPosId;
    }

    /**
     * Returns the request type set by reportChainStatus, or whatever the new state holds when the
     * key is unknown.
     */
    public String getKeyStatus(String key) {
        RequestState state = getKeyState(key);
        return state.getRequestType();
    }

    public int getAdPositionType() {
        return this.adPositionType;
    }

    public String getAdPositionId() {
        return this.adPositionId;
    }


    // 调用方使用的另一套名字，转到上面的实现

    public void load() {
        // Same as loadAd: clears the mode bits and starts a refresh-mode request.
        loadAd();
    }

    public void refreshAd() {
        // Also refresh mode, which may return the previous chain's unshown loader instead of
        // loading again.
        loadAd();
    }

    public void show(Activity activity) {
        showAdWithDefaults(activity);
    }

    public void show(Activity activity, int areaId) {
        showAdAt(activity, areaId);
    }

    public void destroy() {
        // Teardown is posted to the UI thread, so the worker is not finished yet when this
        // returns.
        finishOnUiThread();
    }

    public void setAdListener(IAdListener listener) {
        setListener(listener);
    }

    public AdLoader getSucceedLoader() {
        return getLoader();
    }

    public boolean supportsNativeRender() {
        return isSupportNativeRender();
    }

    public boolean isPushMode() {
        // Preload mode is bit 128, set only by loadPushCacheSafe.
        return isPreloadMode();
    }

    public void loadWithLoader(AdLoader loader) {
        // Clears other modes and starts a request wrapping this loader.
        setLoader(loader);
    }

    public void close() {
        // Notifies close listeners and destroys the succeeded loader, the same as closeAd.
        closeAd();
    }

    public void addUnitRequestNum(String key) {
        incrementRequestCount(key);
    }

    public String appendDebugMessage(String message) {
        return appendLog(message);
    }

    public int getAdLoaderStratifyGroupCount() {
        // Counts groups from the bidding host when the head is a bidding group, the same as
        // getChainLength.
        return getChainLength();
    }
}
