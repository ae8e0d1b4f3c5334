/*
 * Runs one tier of a waterfall. Loaders form a singly linked chain from firstLoader, are all
 * started by startLoading, and each result is funnelled into handleLoaderResult. The first success
 * selects that loader, marks the tier ready, saves it through the worker and posts onAdLoaded.
 * Once every loader has reported and none can show, the tier either starts the next group or, if
 * it is the last tier, posts onAdFailed. Showing and destroying also walk down the chain of
 * groups.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 一层广告加载组：持有一串 AdLoader（firstLoader 起，经 getNextLoader 相连），加载它们、选出可展示的一个，
 * 并把结果交给 AdWorker 的回调；加载完仍无广告时交给下一层（parentGroup）。
 * 各子类来自不同版本，同一件事有几个名字，这里逐个转到同一个实现。
 */
public abstract class AdLoaderStratifyGroup {
    protected final AdWorker worker;
    protected final int sequence;
    protected final String positionId;
    /**
     * listener and adListener come from the same getter, as do workerParams and params, so each
     * pair always refers to the same object.
     */
    protected final IAdListener2 listener;
    protected final IAdListener2 adListener;
    protected final Context context;
    protected final AdWorkerParams workerParams;
    protected final AdWorkerParams params;
    protected final String targetTypeName;
    protected final int priority;
    protected String sceneAdId;
    protected String adProductId;
    protected String adPosId;
    protected String requestTag;
    protected String adPlatform;
    protected String sourceType;
    protected String subPositionId;
    protected String logTag = StringDecoder.decode("");
    protected String adLogTag = StringDecoder.decode("");
    protected String groupLogName = StringDecoder.decode("");
    protected String logPrefix = StringDecoder.decode("");
    protected String tagSuffix = StringDecoder.decode("");
    protected String sourceTag = StringDecoder.decode("");
    protected String positionTag = StringDecoder.decode("");
    protected double ecpmPrice;
    protected int loadMode;
    /**
     * Assigned by setWaitTime and otherwise 0. getTimeout uses it as its lower bound.
     */
    protected long delayMillis;

    /**
     * firstLoader heads the chain and lastLoader is its tail, which makes appends cheap.
     * currentLoader is the selected ad; because it can come from the pool, it need not be part of
     * the chain.
     */
    protected AdLoader firstLoader;
    protected AdLoader lastLoader;
    protected AdLoader currentLoader;
    /** 下一层加载组 */
    protected AdLoaderStratifyGroup parentGroup;
    /** 与本层并行的竞价组 */
    protected BiddingStratifyGroup stratifyGroup;
    protected AdLoaderStratifyGroup currentGroup;

    /**
     * ready, resultReady and succeed are set together when an ad is selected or switched in.
     * started is cleared when loading begins and set by cancelLoading.
     */
    protected boolean ready;
    protected boolean resultReady;
    protected boolean started;
    protected boolean succeed;
    protected boolean showing;
    /**
     * finished means the whole group chain ended without an ad, and stageFinished means this tier
     * gave up. Once destroyed is set, results are ignored. loadedNotified is never reset.
     */
    private boolean finished;
    private boolean stageFinished;
    private boolean destroyed;
    private boolean loadedNotified;

    /**
     * sceneAdId is also stored as requestTag, targetTypeName as adPosId, and positionId as
     * subPositionId.
     */
    public AdLoaderStratifyGroup(LoaderState state) {
        this.worker = state.getWorker();
        this.sequence = state.getSequence();
        this.positionId = state.getPositionId();
        this.listener = state.getAdListener();
        this.adListener = state.getAdListener();
        this.context = state.getContext();
        this.workerParams = state.getWorkerParams();
        this.params = state.getWorkerParams();
        this.targetTypeName = state.getTargetTypeName();
        this.priority = state.getPriority();
        this.sceneAdId = state.getSceneAdId();
        this.adPosId = state.getTargetTypeName();
        this.requestTag = state.getSceneAdId();
        this.subPositionId = state.getPositionId();
    }

    public String getPositionId() {
        return positionId;
    }

    public AdWorker getAdWorker() {
        return worker;
    }

    // ---------------------------------------------------------------- 加载器链

    public void addLoader(AdLoader loader) {
        // The parent is set first so the loader is linked to this group before it can produce a
        // result. The tail must be set whenever the head is, otherwise the append dereferences
        // null.
        loader.setParentAdLoaderStratifyGroup(this);
        if (firstLoader == null) {
            firstLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
        }
        lastLoader = loader;
    }

    public boolean isLoaderListEmpty() {
        return firstLoader == null;
    }

    /**
     * Unlike isLoaderListEmpty, a current ad switched in from the pool counts as content even when
     * the chain is empty.
     */
    public boolean isLoaderGroupEmpty() {
        return firstLoader == null && currentLoader == null;
    }

    public void setWaitTime(int waitMillis) {
        this.delayMillis = waitMillis;
    }

    /** 每个加载器最多等待的时间 */
    public long getStratifyBestWaiting() {
        return delayMillis;
    }

    /**
     * Returns the longest wait in the tier. For example, delayMillis 3000 with loaders whose
     * bestWaiting is 2000 and 5000 gives 5000.
     */
    public long getTimeout() {
        long timeout = delayMillis;
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            timeout = Math.max(timeout, loader.bestWaiting);
        }
        return timeout;
    }

    /**
     * Whatever is set here is what next() returns. That group is started when this tier fails,
     * asked to show when this tier has no ad, and destroyed along with this tier.
     */
    public void setNextGroup(AdLoaderStratifyGroup next) {
        this.parentGroup = next;
    }

    public AdLoaderStratifyGroup next() {
        return parentGroup;
    }

    /** 本层加载器里最高的广告源优先级（数值） */
    public int getSourceLevel() {
        // Starts at 0, so an empty chain or all-negative priorities give 0. For example,
        // priorities 2, 7 and 5 give 7.
        int level = 0;
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            level = Math.max(level, loader.getPriorityS());
        }
        return level;
    }

    /**
     * When this group is also an AbstractWaterfallAdLoader, the bid group is additionally
     * registered to observe its results.
     */
    public void setBidGroup(BiddingStratifyGroup group) {
        this.stratifyGroup = group;
        if (this instanceof AbstractWaterfallAdLoader) {
            ((AbstractWaterfallAdLoader) this).addResultObserver(group);
        }
    }

    // ---------------------------------------------------------------- 加载

    public void load() {
        startLoad();
    }

    public void startLoad() {
        startLoading();
    }

    /**
     * Calls load on every loader in chain order, one right after another, without waiting for any
     * earlier result.
     */
    public void startLoading() {
        started = false;
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            loadAd(loader);
        }
    }

    protected void loadAd(AdLoader loader) {
        loader.load();
    }

    public void cancelLoading() {
        started = true;
    }

    /**
     * The loaded, failed and error hooks all end in handleLoaderResult, which reads
     * loader.loadSucceed. The loader's own flag, not the hook that was called, therefore decides
     * the path taken.
     */
    protected void onLoaderLoaded(AdLoader loader) {
        handleLoaderResult(loader);
    }

    protected void onLoaderFailed(AdLoader loader) {
        onLoaderError(loader);
    }

    protected void onLoaderError(AdLoader loader) {
        handleLoaderResult(loader);
    }

    /** 处理一个加载器的结果：成功则选中并通知，全部失败则交给下一层 */
    protected void handleLoaderResult(AdLoader loader) {
        // After destroy, late results are dropped, so nothing is selected or reported on a
        // torn-down group.
        if (destroyed) {
            return;
        }
        // A success is acted on at once, even while other loaders are still pending. Later
        // successes call notifyLoaderReady again and move currentLoader, but do not repeat
        // onAdLoaded.
        if (loader.loadSucceed) {
            markSucceed(loader);
            notifyLoaderReady(loader);
        } else if (allLoaded() && findLoaderForShow() == null) {
            // A failure only matters once every loader has a result and no succeeded ad is found.
            // With three loaders, for example, the first two failures change nothing, and a
            // failure arriving after a success is ignored.
            setStageFinished(true);
            if (parentGroup != null) {
                // Hands over to the next tier. That tier's own results then decide the outcome,
                // and this tier reports nothing.
                parentGroup.startLoading();
            } else {
                setFinished(true);
                // Failure goes through ThreadUtils.runInUIThread, the same path used for
                // onAdLoaded.
                ThreadUtils.runInUIThread(() -> {
                    if (listener != null) {
                        listener.onAdFailed(StringDecoder.decode(""));
                    }
                });
            }
        }
    }

    protected void prepareLoader(AdLoader loader) {
        handleLoaderResult(loader);
    }

    /**
     * An empty chain counts as fully loaded.
     */
    private boolean allLoaded() {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (!loader.mHasLoadResult) {
                return false;
            }
        }
        return true;
    }

    public boolean isActive() {
        return !destroyed && !finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * True once the tier has given up or every loader has reported, even if some of them
     * succeeded.
     */
    public boolean hasFinishedStages() {
        return stageFinished || allLoaded();
    }

    /**
     * A tier is pending only if it has a next tier and has not yet handed over to it.
     */
    public boolean hasPendingStages() {
        return parentGroup != null && !stageFinished;
    }

    public void setStageFinished(boolean finished) {
        this.stageFinished = finished;
    }

    public boolean isLoadFinished() {
        return finished || stageFinished;
    }

    /**
     * Auto push is allowed only while this tier has no ad to show.
     */
    public boolean canAutoPush() {
        return findLoaderForShow() == null;
    }

    public boolean canDispatch(AdLoader loader) {
        return loader != null && checkAvailable(loader);
    }

    /** 加载成功的广告是否由本层直接通知可展示（否则只放入缓存池） */
    protected boolean checkAvailable(AdLoader loader) {
        return loader.loadSucceed;
    }

    protected boolean shouldSkip(AdLoader loader) {
        return false;
    }

    /** 预加载的广告放入缓存池 */
    protected void bindLoader(int mode, AdLoader loader) {
        // The outcome is the same whatever the mode: the loader goes to the pool under
        // targetTypeName, and only if it succeeded.
        dispatchTarget(targetTypeName, loader);
    }

    /** 当前广告所属的广告源 */
    protected AdSource getParentSource() {
        // Prefers the selected ad, then the chain head; returns null when both are absent.
        AdLoader loader = currentLoader != null ? currentLoader : firstLoader;
        return loader == null ? null : loader.getSource();
    }

    // ---------------------------------------------------------------- 选中与通知

    protected void markSucceed(AdLoader loader) {
        succeed = true;
    }

    protected void onLoaderSucceed(AdLoader loader) {
        markSucceed(loader);
    }

    protected void onLoaderSelected(AdLoader selectedLoader, AdLoader previousLoader) {
    }

    /** 选中一个加载器作为当前可展示的广告 */
    public void selectLoader(AdLoader loader, boolean notify) {
        // With notify set, notifyLoaderReady fires the selection hook itself. Without it,
        // onLoaderSelected fires only on a real change, so reselecting the same loader is silent.
        AdLoader previous = currentLoader;
        updateCurrentLoader(loader);
        if (notify) {
            notifyLoaderReady(loader);
        } else if (loader != previous) {
            onLoaderSelected(loader, previous);
        }
    }

    public void updateCurrentLoader(AdLoader loader) {
        currentLoader = loader;
        // A loader that already has a parent keeps it; only a loader with no parent is adopted by
        // this group.
        if (loader != null && loader.getParentAdLoaderStratifyGroup() == null) {
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    /** @return 是否有可展示的广告 */
    public boolean updateSelectedLoader(AdLoader loader) {
        if (loader != null) {
            updateCurrentLoader(loader);
        }
        // A null loader leaves currentLoader unchanged, and the call then only reports whether an
        // ad is available.
        return findLoaderForShow() != null;
    }

    /** 广告已可展示：选中它并回调一次加载成功 */
    protected void notifyLoaderReady(AdLoader loader) {
        AdLoader previous = currentLoader;
        updateCurrentLoader(loader);
        // The flags are set before the hook runs, so onLoaderSelected already sees the tier as
        // ready.
        ready = true;
        resultReady = true;
        succeed = true;
        onLoaderSelected(loader, previous);
        // Because loadedNotified is never reset, onAdLoaded is posted at most once per group,
        // however many loaders succeed.
        if (!loadedNotified) {
            loadedNotified = true;
            ThreadUtils.runInUIThread(() -> {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            });
        }
        if (worker != null) {
            // Runs on every ready notification, not just the first, so each newly selected ad
            // triggers saveToPool for this ad type.
            worker.saveToPool(targetTypeName);
        }
    }

    /** 把未展示的成功广告交给 AdWorker 的缓存池 */
    protected void dispatchTarget(String target, AdLoader loader) {
        // Null or unsucceeded loaders never reach the pool. For example, handleTimedOutLoader
        // simply drops a loader that never succeeded.
        if (worker != null && loader != null && loader.loadSucceed) {
            worker.putLoaderToPool(target, loader);
        }
    }

    protected void notifyWinner(String target, AdLoader loader) {
        dispatchTarget(target, loader);
    }

    protected void deliverLoader(String target, AdLoader loader) {
        dispatchTarget(target, loader);
    }

    protected void handleTimedOutLoader(AdLoader loader) {
        dispatchTarget(targetTypeName, loader);
    }

    protected void finishLoader(AdLoader loader) {
        loader.markParentHasProcess();
    }

    protected void noLoaderAvailable(AdLoader loader) {
        handleLoaderResult(loader);
    }

    // ---------------------------------------------------------------- 缓存池里的广告

    /** 从缓存池取一个本广告位的广告 */
    protected AdLoader takeLoaderFromPool(boolean highEcpmPool) {
        // The pool lookup uses targetTypeName and sceneAdId; highEcpmPool does not change it.
        if (worker == null) {
            return null;
        }
        return worker.getLoaderFromPool(targetTypeName, sceneAdId);
    }

    protected AdLoader pickAvailableLoader(boolean highEcpmPool) {
        return takeLoaderFromPool(highEcpmPool);
    }

    protected AdLoader pollPoolLoader(boolean highEcpmPool) {
        return takeLoaderFromPool(highEcpmPool);
    }

    protected AdLoader takeLoaderForTarget(String target) {
        return worker == null ? null : worker.getLoaderFromPool(target, sceneAdId);
    }

    protected AdLoader pendingBiddingOrNull(boolean highEcpmPool) {
        return takeLoaderFromPool(highEcpmPool);
    }

    /** 把一个广告作为本层当前的广告 */
    protected void switchToLoader(AdLoader loader) {
        // Makes a pooled ad the current one and marks the tier ready without posting onAdLoaded.
        // Unlike updateCurrentLoader, it overwrites an existing parent. If the chain is empty, the
        // ad also becomes its head and tail, so a later addLoader appends after it.
        loader.setParentAdLoaderStratifyGroup(this);
        currentLoader = loader;
        if (firstLoader == null) {
            firstLoader = loader;
            lastLoader = loader;
        }
        succeed = true;
        ready = true;
        resultReady = true;
    }

    protected void switchLoader(AdLoader loader) {
        switchToLoader(loader);
    }

    protected void attachLoader(AdLoader loader) {
        switchToLoader(loader);
    }

    protected void updateLoader(AdLoader loader, boolean notify) {
        selectLoader(loader, notify);
    }

    /** 广告已被取走展示（或转给别处），不再作为本层的广告 */
    protected void markLoaderUsed(AdLoader loader) {
        // Unlinks the loader so findLoaderForShow will not offer it again. A loader that is not in
        // the chain is only cleared from currentLoader.
        if (currentLoader == loader) {
            currentLoader = null;
        }
        if (firstLoader == loader) {
            // The removed loader's own next pointer is left unchanged.
            firstLoader = loader.getNextLoader();
        } else {
            for (AdLoader prev = firstLoader; prev != null; prev = prev.getNextLoader()) {
                if (prev.getNextLoader() == loader) {
                    prev.setNextLoader(loader.getNextLoader());
                    break;
                }
            }
        }
        // Removing the tail rescans for a new one. For example, removing C from A→B→C leaves
        // lastLoader at B, and an emptied chain leaves it null.
        if (lastLoader == loader) {
            lastLoader = null;
            for (AdLoader l = firstLoader; l != null; l = l.getNextLoader()) {
                lastLoader = l;
            }
        }
    }

    protected void detachLoader(AdLoader loader) {
        markLoaderUsed(loader);
    }

    protected void recordShow(AdLoader loader) {
        markLoaderUsed(loader);
    }

    // ---------------------------------------------------------------- 展示

    public AdLoader findLoaderForShow() {
        // The selected ad is checked first. Otherwise only the chain head is asked directly, and
        // any search further along the chain happens inside AdLoader.getSucceedLoader.
        if (currentLoader != null && currentLoader.getSucceedLoader() != null) {
            return currentLoader.getSucceedLoader();
        }
        return firstLoader == null ? null : firstLoader.getSucceedLoader();
    }

    public AdLoader findSucceedLoader() {
        return findLoaderForShow();
    }

    public AdLoader pickSucceedLoader() {
        return findLoaderForShow();
    }

    public AdLoader getSucceedLoader() {
        return findLoaderForShow();
    }

    public boolean isReady() {
        // isReady, tryShowAd and canShowAd all end in isBlocked, so they check only this tier and
        // never consult the next groups.
        return tryShowAd();
    }

    public boolean tryShowAd() {
        return canShowAd();
    }

    public boolean canShowAd() {
        return isBlocked();
    }

    /** @return 本层有可展示的广告（展示时不会交给下一层） */
    public boolean isBlocked() {
        return findLoaderForShow() != null;
    }

    public void show(Activity activity, int container) {
        showAd(activity, container);
    }

    public void showAd(Activity activity, int container) {
        // Shows from the first tier that has an ad. For example, if tier 1 is empty and tier 2 is
        // ready, tier 2 shows its ad.
        AdLoader loader = findLoaderForShow();
        if (loader != null) {
            showing = true;
            // showing is set before the entity is built, and in this class only notifyShowFailed
            // clears it.
            loader.toEntity(context, worker, workerParams, sceneAdId, adListener).show(activity, container);
        } else if (parentGroup != null) {
            parentGroup.show(activity, container);
        } else {
            // Only the last tier in the chain reaches this point, so its listener, not the
            // listener of the group show was called on, receives the failure.
            notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
    }

    protected void notifyShowFailed(ErrorInfo errorInfo) {
        // Called directly on the caller's thread, unlike the load results, which go through
        // ThreadUtils.
        showing = false;
        if (listener != null) {
            listener.onAdShowFailed(errorInfo);
        }
    }

    protected void reportShowError(ErrorInfo errorInfo) {
        notifyShowFailed(errorInfo);
    }

    public void onActivityChanged(Activity activity, int event) {
    }

    // ---------------------------------------------------------------- 统计

    /** 本层加载的统计，按会话记在 AdWorker 上 */
    public Stats getStats() {
        // Stats keeps no state of its own, so a fresh instance per call behaves the same as any
        // other.
        return new Stats();
    }

    /** 加载统计 */
    public final class Stats {
        public void reportStart(int sequence) {
            // Counts are keyed by sceneAdId on the worker, whatever sequence is passed.
            if (worker != null) {
                worker.incrementRequestCount(sceneAdId);
            }
        }

        public void reportResult(int sequence) {
            if (worker != null) {
                worker.reportLoadResult(sceneAdId);
            }
        }
    }

    // ---------------------------------------------------------------- 释放

    public void destroy() {
        onDestroy();
    }

    public void onDestroy() {
        // destroyed is set first so that results arriving during teardown are dropped. Only the
        // chain head is destroyed directly, and a currentLoader outside the chain is not destroyed
        // here. The next tier is torn down recursively.
        destroyed = true;
        cancelLoading();
        if (firstLoader != null) {
            firstLoader.destroy();
        }
        if (parentGroup != null) {
            parentGroup.onDestroy();
        }
    }
}
