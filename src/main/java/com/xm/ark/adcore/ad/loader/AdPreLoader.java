/*
 * Keeps one shared preloader that loads ads ahead of use from a server-sent position list, reloads
 * single stratify groups on demand, and attaches cached-ad metrics to workers for bidding.
 * requestPreLoadConfig fetches a PreLoadBean, and applyPreLoadConfig then starts up to queueSize
 * chains. In each chain, loadConfig takes the head of the shared list and its load callback calls
 * loadNext for the following item. loadingPosIds, guarded by rwLock, blocks a second request for a
 * position already in flight. When pendingConfigs drains, HighEcpmAdLoader is asked to refill.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.AdMetrics;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdCachePool;
import unnamed.AdConfigCache;

/**
 * 广告预加载
 */
public class AdPreLoader {

    private static final String logTag = StringDecoder.decode("");

    /**
     * Position ids with a request in flight. HashSet is not thread-safe, so every access goes
     * through isLoading, markLoading or markLoadDone under rwLock.
     */
    private final Set<String> loadingPosIds = new HashSet<>();
    /**
     * Items whose request has started but not called back. Copy-on-write lets callbacks remove
     * entries while other code calls size or toString.
     */
    private final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    /**
     * Only set through compareAndSet and never cleared here, so refillIfEmpty triggers the
     * high-ECPM refill at most once per instance.
     */
    private final AtomicBoolean refilling = new AtomicBoolean(false);
    /**
     * Cleared only in onFail. After a successful response it stays set, so later
     * requestPreLoadConfig calls send nothing.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Default of 3 until a PreLoadBean overwrites it. It bounds the starting chains and is the
     * count passed to refreshPending.
     */
    private int queueSize = 3;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final AdPreLoader instance = new AdPreLoader();
    }

    public static AdPreLoader getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 当前预加载队列为空时，触发一次高 ECPM 广告池填充。
     * refilling 原子标志位保证该填充只触发一次。
     */
    private void refillIfEmpty() {
        // Reached after every preload callback and when the server list is empty, so the refill
        // fires once the in-flight set first drains.
        if (pendingConfigs.isEmpty() && refilling.compareAndSet(false, true)) {
            StringDecoder.decode("");
            HighEcpmAdLoader.getInstance().refreshPending(queueSize);
        }
    }

    /**
     * 预加载单个广告
     *
     * @param list           所有广告配置信息
     * @param item           当前的广告配置信息
     */
    private void loadConfig(final List<PreLoadBean.AdConfigBean> list, final PreLoadBean.AdConfigBean item) {
        final String adPosId = item.adPosId;
        final String vAdPosId = item.vAdPosId;
        // Cache and in-flight checks use vAdPosId when it is non-empty, else adPosId. The request
        // itself is always built from adPosId. Example: adPosId "A", vAdPosId "" gives posId "A".
        final String posId = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // 1. 前置过滤：已有缓存 / 正在加载，直接跳过，不启动无效请求
        if (AdCachePool.getDefaultPolicy().hasCachedAd(posId)) {
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
            stringBuilder.append(adPosId).append(StringDecoder.decode("")).append(vAdPosId);
            // A skipped item is dropped and the chain moves straight on, so a cached or busy
            // position does not use up a slot. Consecutive skips recurse until a request starts or
            // the list is empty.
            list.remove(item);
            loadNext(list);
            return;
        }

        if (isLoading(posId)) {
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
            stringBuilder.append(adPosId).append(StringDecoder.decode("")).append(vAdPosId);
            list.remove(item);
            loadNext(list);
            return;
        }

        // 2. 发起请求
        markLoading(posId);
        final SceneAdRequest request = new SceneAdRequest(adPosId);
        // Success and failure are handled the same way: clear the in-flight mark, drop the item
        // from pendingConfigs, start the next item, then check for a refill. A chain therefore
        // advances whatever the outcome.
        AdWorker worker = new AdWorker(AdCoreFacade.getApplication(), request, new AdWorkerParams(), new RenderListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                markLoadDone(posId);
                pendingConfigs.remove(item);
                StringDecoder.decode("");
                StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
                stringBuilder.append(adPosId).append(StringDecoder.decode("")).append(vAdPosId);
                StringDecoder.decode("");
                stringBuilder = new StringBuilder(StringDecoder.decode(""));
                stringBuilder.append(pendingConfigs.size())
                        .append(StringDecoder.decode(""))
                        .append(pendingConfigs.toString());
                loadNext(list);
                refillIfEmpty();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                markLoadDone(posId);
                pendingConfigs.remove(item);
                StringDecoder.decode("");
                StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
                stringBuilder.append(adPosId).append(StringDecoder.decode("")).append(vAdPosId);
                StringDecoder.decode("");
                stringBuilder = new StringBuilder(StringDecoder.decode(""));
                stringBuilder.append(pendingConfigs.size())
                        .append(StringDecoder.decode(""))
                        .append(pendingConfigs.toString());
                loadNext(list);
                refillIfEmpty();
            }
        });
        // A virtual position id selects prefetchAd; a plain position uses preloadAd.
        if (!TextUtils.isEmpty(vAdPosId)) {
            worker.prefetchAd();
        } else {
            worker.preloadAd();
        }
        // After the request starts, the item moves from the waiting list to the in-flight list.
        list.remove(item);
        pendingConfigs.add(item);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(""))
                .append(adPosId)
                .append(StringDecoder.decode(""))
                .append(vAdPosId);
        stringBuilder = new StringBuilder(StringDecoder.decode(""));
        stringBuilder.append(pendingConfigs.size())
                .append(StringDecoder.decode(""))
                .append(pendingConfigs.toString());
    }

    /**
     * 解析接口返回的预加载信息，开始预加载广告
     */
    private void applyPreLoadConfig(PreLoadBean preLoadBean) {
        // Before the SDK is initialized the config is ignored, and nothing is queued or loaded.
        if (!AdCoreFacade.isSdkInitialized()) {
            StringDecoder.decode("");
            return;
        }
        // The server value replaces the default. If it is zero or negative, len is zero and no
        // chain starts.
        queueSize = preLoadBean.adLoadQueueSize;
        StringDecoder.decode("");
        List<PreLoadBean.AdConfigBean> list = preLoadBean.positionList;
        StringDecoder.decode("");
        // With no positions there is nothing to chain, so the refill is requested directly.
        if (list.isEmpty()) {
            StringDecoder.decode("");
            refillIfEmpty();
            return;
        }
        // 取队列大小和广告位列表数据大小中较小的
        int len = queueSize <= list.size() ? queueSize : list.size();
        for (int i = 0; i < len; i++) {
            // 列表已空时直接返回
            if (list.isEmpty()) {
                return;
            }
            loadConfig(list, list.get(0));
        }
    }

    /**
     * 加载下一个广告
     */
    private void loadNext(List<PreLoadBean.AdConfigBean> overStockList) {
        if (!overStockList.isEmpty()) {
            loadConfig(overStockList, overStockList.get(0));
        }
    }

    /**
     * A read lock lets several checks run together, while add and remove take the write lock.
     */
    private boolean isLoading(String posId) {
        rwLock.readLock().lock();
        try {
            return loadingPosIds.contains(posId);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    private void markLoading(String posId) {
        rwLock.writeLock().lock();
        try {
            loadingPosIds.add(posId);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    private void markLoadDone(String posId) {
        rwLock.writeLock().lock();
        try {
            loadingPosIds.remove(posId);
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /**
     * 预加载广告
     *
     * @param checkCacheEmpty 是否检测缓存为空才加载
     */
    void preloadAd(final AdLoaderStratifyGroup loader, boolean checkCacheEmpty) {
        // The config lookup uses getPositionId(), but the in-flight key is the group's adPosId
        // field. The two can differ.
        if (loader == null) {
            return;
        }
        final String adPosId = loader.getPositionId();
        final String name = loader.adPosId;
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
        stringBuilder.append(name);
        stringBuilder = new StringBuilder().append(loader.requestTag);
        stringBuilder.append(StringDecoder.decode(""));
        if (checkCacheEmpty) {
            boolean b = true;
            PositionConfigBean positionConfig = AdConfigCache.loadPositionConfig(adPosId);
            // When no position config is cached, b stays true and neither the auto-push switch nor
            // canAutoPush is consulted, so loading goes ahead.
            if (positionConfig != null) {
                b = positionConfig.isCacheEmptyAutoPush();
                //1.配置关闭时直接返回
                if (!b) {
                    stringBuilder = new StringBuilder(StringDecoder.decode("")).append(name);
                    stringBuilder = new StringBuilder().append(loader.requestTag);
                    stringBuilder.append(StringDecoder.decode(""));
                    return;
                }
                stringBuilder = new StringBuilder(StringDecoder.decode("")).append(name);
                stringBuilder = new StringBuilder().append(loader.requestTag);
                stringBuilder.append(StringDecoder.decode(""));
                //2.判断缓存是否为空
                boolean cacheEmpty = loader.canAutoPush();
                if (!cacheEmpty) {
                    stringBuilder = new StringBuilder(StringDecoder.decode("")).append(name);
                    stringBuilder = new StringBuilder().append(loader.requestTag);
                    stringBuilder.append(StringDecoder.decode(""));
                    return;
                }
            } else {
                stringBuilder = new StringBuilder(StringDecoder.decode("")).append(name);
                stringBuilder = new StringBuilder().append(loader.requestTag);
                stringBuilder.append(StringDecoder.decode(""));
            }
        }

        // Shares loadingPosIds with the list preloading, so a group reload and a list chain for
        // the same id never run at once.
        if (isLoading(name)) {
            stringBuilder = new StringBuilder(StringDecoder.decode("")).append(name);
            stringBuilder = new StringBuilder().append(loader.requestTag);
            stringBuilder.append(StringDecoder.decode(""));
            return;
        }
        // 发起请求
        markLoading(name);
        stringBuilder = new StringBuilder(StringDecoder.decode("")).append(name);
        stringBuilder = new StringBuilder().append(loader.requestTag);
        stringBuilder.append(StringDecoder.decode(""));

        AdWorker originWorker = loader.getAdWorker();
        // The listener below is set on the worker returned by copyWorker, not on originWorker. It
        // only clears the in-flight mark and does not start further loads.
        AdWorker loadAdWorker = AdWorker.copyWorker(originWorker);
        loadAdWorker.setListener(new RenderListener() {
            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                markLoadDone(name);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                markLoadDone(name);
            }
        });
        // The mode of the group's own worker decides between prefetch and preload, the same way
        // vAdPosId does in loadConfig.
        if (originWorker.isLoaderMode()) {
            loadAdWorker.prefetchAd();
        } else {
            loadAdWorker.preloadAd();
        }
    }

    /**
     * 预加载广告
     */
    void preloadAdAuto(AdLoaderStratifyGroup loader) {
        // Always applies the cache-empty checks before reloading.
        preloadAd(loader, true);
    }

    public void requestPreLoadConfig() {
        // compareAndSet lets only one config request be outstanding. A failure clears the flag so
        // a later call can retry.
        if (requesting.compareAndSet(false, true)) {
            PositionConfigController.getInstance(AdCoreFacade.getApplication()).loadPreLoad(new ICommonRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    handlePreLoadBean((PreLoadBean) data);
                }

                @Override
                public void onFail(String msg) {
                    requesting.set(false);
                }

                private void handlePreLoadBean(PreLoadBean data) {
                    applyPreLoadConfig(data);
                }
            });
        }
    }

    /**
     * Returns with no change unless the position config exists and enables bidding while the cache
     * holds ads. The worker then gets metrics from a matching cached loader.
     */
    void applyBidding(AdWorker loadWorker) {
        if (loadWorker == null) {
            return;
        }
        final String posId = loadWorker.getAdPositionId();

        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(posId);
        boolean cacheNotEmpty = positionConfigBean != null && positionConfigBean.isCacheNotEmptyAutoBidding();
        if (!cacheNotEmpty) {
            return;
        }
        // First looks for a loader by the worker's position type code, then falls back to the
        // cached loader for resolvePositionId(). If neither is found, it returns.
        AdLoader adLoader = AdCachePool.getDefaultFactory().findLoader(loadWorker.getPositionTypeCode());
        if (adLoader != null) {
            StringDecoder.decode("");
        } else if ((adLoader = AdCachePool.getDefaultPolicy().getCachedLoader(loadWorker.resolvePositionId())) == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (adLoader == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(""))
                .append(posId);
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append(StringDecoder.decode(""))
                .append(adLoader.getSource().getSourceType())
                .append(StringDecoder.decode(""))
                .append(adLoader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(adLoader.getEcpm());

        // Maps the cached loader into AdMetrics: code is its position id, name its source type,
        // score its ECPM, tag its statistics priority and timestamp its cache time.
        AdMetrics adPriceResult = new AdMetrics();
        adPriceResult.setCode(adLoader.getPositionId());
        adPriceResult.setName(adLoader.getSource().getSourceType());
        adPriceResult.setScore(adLoader.getEcpm());
        adPriceResult.setTag(adLoader.getStatisticsAdBean().getPriority());
        adPriceResult.setTimestamp(adLoader.getCacheTime());
        loadWorker.setCachedAdInfo(adPriceResult);
    }
}
