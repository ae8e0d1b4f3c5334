/*
 * Loads high-eCPM ad positions from a position config: fetchConfig asks the network only when the
 * last in-memory fetch is older than twelve hours or the local cache is empty, while
 * loadAdByPosition always asks the network. refreshPending turns the config's success and error
 * items into pendingItems, drops positions the default cache pool already holds, and starts up to
 * maxCount loads; each load pulls the next pending item when it finishes, so maxCount acts as the
 * number of parallel chains. After a load finishes, scheduleRetry posts a delayed UI-thread retry
 * that fetches config again and reloads just that position type, unless the cache pool already
 * holds an ad for it. activePositions keeps two loads of one position type from running at once,
 * and scheduledPositions keeps two retries of one type from being queued.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdCachePool;
import unnamed.AdConfigCache;
import unnamed.AdStatisticsReporter;

/**
 * 高价广告加载器
 */
public final class HighEcpmAdLoader {

    private static final String logTag = StringDecoder.decode("");

    /**
     * Time of the last successful network config fetch; it starts at 0, so the first fetchConfig
     * call in a process goes to the network even if a cached config exists.
     */
    private long lastConfigTime;

    /**
     * Set whenever a config fetch resolves (network success, network failure or cache use) and
     * handed with loadStartTime to each AdWorker through setHighEcpmConfig.
     */
    private long lastRequestTime;

    /**
     * Set at the start of every fetch; being one shared field, a load reports the start time of
     * the latest fetch, which is not necessarily the fetch that produced its item.
     */
    private long loadStartTime;

    /**
     * Work queue for refreshPending; replaced by each fetched list and consumed from index 0 by
     * loadItem, which removes each item once it is started or skipped.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();

    /**
     * Set of position types currently being loaded, using read-write lock for thread safety
     */
    private final Set<String> activePositions = new HashSet<>();

    /**
     * Retry count for each position type
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();

    /**
     * Position types with a retry posted but not yet run; added in scheduleRetry and removed first
     * thing in retryPosition, so one type has at most one pending retry.
     */
    private final Set<String> scheduledPositions = Collections.synchronizedSet(new HashSet<>());

    /**
     * Read-write lock for position management to ensure thread safety
     */
    private final ReadWriteLock positionLock = new ReentrantReadWriteLock();

    /**
     * Loads one item outside the pending queue, for reloadPosition and loadAdByPosition; unlike
     * loadItem it leaves pendingItems alone, sets no request key, passes null worker params and
     * schedules a retry after both success and failure.
     */
    private void loadAdForItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Position types are compared as strings everywhere, so the configured type is turned into
        // its decimal text here.
        final String positionType = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();
        final SceneAdRequest adRequest = new SceneAdRequest(poolId);

        // 检查是否已有该positionType的广告在加载
        if (isActivePosition(positionType)) {
            String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
            // A type that is already loading is skipped without scheduling any retry.
            return;
        }

        // 创建RenderListener
        RenderListener listener = new RenderListener() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + poolId;
                // 当前广告加载成功
                removeActivePosition(positionType);
                
                // 广告加载成功后，开始保活处理
                scheduleRetry(positionType);
            }

            @Override
            public void onAdFailed(String errorInfo) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + poolId;
                // 当前广告加载失败
                removeActivePosition(positionType);
                
                // 广告加载失败后，开始保活处理
                scheduleRetry(positionType);
            }
        };

        // 创建AdWorker执行广告加载
        AdWorker adWorker = new AdWorker(AdCoreFacade.getApplication(), adRequest, null, listener);
        String message = StringDecoder.decode("") + poolId;

        // 设置高价广告配置项和时间
        adWorker.setHighEcpmConfig(item, loadStartTime, lastRequestTime);
        adWorker.load();

        // 记录开始加载
        addActivePosition(positionType);
    }

    /**
     * 拉取最新配置（本地缓存12小时有效）并处理待加载
     *
     * @param maxCount 待加载数量
     */
    public void refreshPending(int maxCount) {
        StringDecoder.decode("");
        // Once the config list arrives it becomes pendingItems and loading starts; on failure
        // nothing is loaded and pendingItems keeps its previous content.
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                // The list comes from collectItems as a new ArrayList, so the later removeAll and
                // remove calls on it are supported.
                pendingItems = list;
                loadPendingItems(maxCount);
            }

            @Override
            public void onFail(String errorMsg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorMsg;
            }
        });
    }

    /**
     * 仅拉取最新配置，不处理待加载或广告
     */
    private void fetchConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // 记录本次拉取配置的时间，用于后续广告加载上报
        loadStartTime = System.currentTimeMillis();

        // 尝试从缓存中获取配置
        HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();

        // 请求前判断是否需要重新缓存配置（12小时内只会请求一次接口）
        if (System.currentTimeMillis() - lastConfigTime > 12 * 60 * 60 * 1000L || cachedConfig == null) {
            // 需要重新请求配置
            PositionConfigController controller = PositionConfigController.getInstance(AdCoreFacade.getApplication());
            // The network is asked when more than 12 * 60 * 60 * 1000 = 43,200,000 ms have passed
            // since lastConfigTime or no cached config exists; a call two hours after a successful
            // fetch, with a cache present, takes the else branch and uses the cache.
            controller.loadHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                // lastConfigTime only advances on network success, so after a failed request the
                // next call asks the network again instead of waiting twelve hours; the caller
                // gets the fresh items before the config is written to the cache.
                @Override
                public void onSuccess(HighEcpmPositionConfigBean configBean) {
                    // 更新lastConfigTime，表示配置已更新
                    lastConfigTime = System.currentTimeMillis();

                    // 更新lastRequestTime，表示上次请求时间
                    lastRequestTime = System.currentTimeMillis();

                    // 返回请求
                    listener.onSuccess(collectItems(configBean));
                    // 缓存配置
                    AdConfigCache.saveHighEcpmConfig(configBean);
                }

                @Override
                public void onFail(String errorMsg) {
                    // 更新lastRequestTime，表示上次请求时间
                    lastRequestTime = System.currentTimeMillis();

                    // A failed request is reported with its error message and then falls back to
                    // the config read before the request; the caller's onFail runs only when no
                    // cached config exists.
                    StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                    statisticsAdBean.tag = StringDecoder.decode("");
                    statisticsAdBean.errorMessage = errorMsg;
                    AdStatisticsReporter.reportAdJson(statisticsAdBean);

                    // 请求失败时，如果有缓存的配置，则使用缓存
                    if (cachedConfig != null) {
                        listener.onSuccess(collectItems(cachedConfig));
                    } else {
                        listener.onFail(errorMsg);
                    }
                }
            });
        } else {
            // 更新lastRequestTime，表示上次请求时间
            lastRequestTime = System.currentTimeMillis();

            // 直接使用缓存配置
            listener.onSuccess(collectItems(cachedConfig));
        }
    }

    /**
     * 从缓存中取出待加载的广告位
     *
     * @param maxCount 待加载数量
     */
    private void loadPendingItems(int maxCount) {
        // 处理缓存池逻辑
        if (pendingItems == null || pendingItems.isEmpty()) {
            StringDecoder.decode("");
            return;
        }

        // 提前过滤已命中缓存的项
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> filteredItems = new ArrayList<>();
        // Items whose position type already has an ad in the default cache pool are collected
        // first and removed after the loop, since removing inside a for-each loop would throw
        // ConcurrentModificationException.
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem bean : pendingItems) {
            String adPositionId = String.valueOf(bean.getAdPositionType());

            boolean isCovered = AdCachePool.getDefaultPool().hasCachedAd(adPositionId);

            if (isCovered) {
                filteredItems.add(bean);
            }
        }

        // 移除已在缓存池中的项
        pendingItems.removeAll(filteredItems);

        if (pendingItems.isEmpty()) {
            StringDecoder.decode("");
            return;
        }

        // 限制最大加载数量
        int actualLimit = Math.min(maxCount, pendingItems.size());

        // Each pass takes index 0 because loadItem removes that item; when an item is skipped as
        // already active, loadItem also starts the next item itself, so one pass can use up more
        // than one item. Later items start from the load callbacks: with 5 pending items and
        // maxCount 2, two loads start and each completion starts the next until the queue is
        // empty.
        for (int i = 0; i < actualLimit; i++) {
            // The queue can run dry before actualLimit passes when skipped items pull extra items
            // within the same pass.
            if (pendingItems.isEmpty()) {
                break;
            }

            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = pendingItems.get(0);
            loadItem(item);
        }
    }

    /**
     * 加载单个广告位
     *
     * @param item 广告位配置
     */
    private void loadItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Starts one queued item and removes it from pendingItems; if its position type is already
        // loading, the item is dropped rather than retried and the next queued item is tried
        // instead.
        final String positionType = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();

        // 检查是否已有该positionType的广告在加载
        if (isActivePosition(positionType)) {
            String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
            // 即使有正在加载的，也要处理下一个
            pendingItems.remove(item);
            loadFirstPending();
            return;
        }

        final SceneAdRequest adRequest = new SceneAdRequest(poolId);

        // 创建RenderListener
        RenderListener listener = new RenderListener() {
            // The callbacks start the next queued item before clearing this type's active mark, so
            // a next item with the same position type is seen as active and dropped.
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
                // 当前广告加载成功，继续加载下一个待加载项
                loadFirstPending();
                removeActivePosition(positionType);

                // 广告加载成功后，开始保活处理
                scheduleRetry(positionType);
            }

            @Override
            public void onAdFailed(String errorInfo) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;
                // 当前广告加载失败，继续加载下一个待加载项
                loadFirstPending();
                removeActivePosition(positionType);

                // A failed item is kept alive by retries only when it carries ad or bid configs;
                // with both lists null or empty no retry is scheduled.
                ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = item.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                boolean hasConfig = (adConfigs != null && !adConfigs.isEmpty()) ||
                        (bidConfigs != null && !bidConfigs.isEmpty());
                if (hasConfig) {
                    // 广告加载失败后，开始保活处理
                    scheduleRetry(positionType);
                }
            }

        };

        // 创建AdWorker执行广告加载
        AdWorker adWorker = new AdWorker(AdCoreFacade.getApplication(), adRequest, new AdWorkerParams(), listener);
        String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + poolId;

        // 生成RequestKey，使用poolId作为标识
        String requestKey = StringDecoder.decode("") + poolId;
        adWorker.setRequestKey(requestKey);

        // 设置高价广告配置项和时间
        adWorker.setHighEcpmConfig(item, loadStartTime, lastRequestTime);
        adWorker.load();

        // 从待加载列表中移除
        pendingItems.remove(item);
        // 记录开始加载
        addActivePosition(positionType);
    }

    /**
     * 加载第一个待加载项
     */
    private void loadFirstPending() {
        // An empty queue ends the chain; otherwise the head goes to loadItem, which removes it.
        if (!pendingItems.isEmpty()) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = pendingItems.get(0);
            loadItem(item);
        }
    }

    /**
     * 计算保活重试延迟
     *
     * @param retryCount 重试次数
     * @return 延迟时间（毫秒）
     */
    public static int computeBackoffDelay(int retryCount) {
        // 随重试次数按对数增长的延迟
        return (int) ((Math.log((retryCount + 34) * 0.5615468709932208) * 71.45003445257866
                - 179.9974132387273) * 1000.0);
    }

    /**
     * Returns the stored count, first inserting 0 when the key is missing or mapped to null, so
     * the unboxing at the return never meets null.
     */
    private int getRetryCount(String positionType) {
        // Handle case where retry count doesn't exist or is null
        if (!retryCounts.containsKey(positionType)) {
            retryCounts.put(positionType, 0);
        } else if (retryCounts.get(positionType) == null) {
            retryCounts.put(positionType, 0);
        }

        return retryCounts.get(positionType);
    }

    /**
     * 添加正在加载的广告类型
     *
     * @param positionType 广告位类型
     */
    private void addActivePosition(String positionType) {
        // 写锁，独占访问
        positionLock.writeLock().lock();
        try {
            activePositions.add(positionType);
        } finally {
            positionLock.writeLock().unlock();
        }
    }

    /**
     * 检查广告位是否正在加载中
     *
     * @param positionType 广告位类型
     * @return true 如果正在加载中，false 否则
     */
    private boolean isActivePosition(String positionType) {
        // 读锁，允许多个线程同时读取
        positionLock.readLock().lock();
        try {
            return activePositions.contains(positionType);
        } finally {
            positionLock.readLock().unlock();
        }
    }

    /**
     * 移除正在加载的广告类型
     *
     * @param positionType 广告位类型
     */
    private void removeActivePosition(String positionType) {
        // 写锁，独占访问
        positionLock.writeLock().lock();
        try {
            activePositions.remove(positionType);
        } finally {
            positionLock.writeLock().unlock();
        }
    }

    /**
     * 直接从网络请求配置，请求失败时回退到缓存
     *
     * @param listener 回调监听器
     */
    private void fetchConfigFromNetwork(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // 记录本次拉取配置的时间，用于后续广告加载上报
        loadStartTime = System.currentTimeMillis();

        // 尝试从缓存中获取配置
        HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();

        // Unlike fetchConfig this always goes to the network and ignores lastConfigTime; the
        // cached config read above serves only as the fallback for a failed request.
        PositionConfigController controller = PositionConfigController.getInstance(AdCoreFacade.getApplication());
        controller.loadHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            // Same success path as fetchConfig: both timestamps advance, the caller gets the fresh
            // items, and then the config is cached.
            @Override
            public void onSuccess(HighEcpmPositionConfigBean configBean) {
                // 更新lastConfigTime，表示配置已更新
                lastConfigTime = System.currentTimeMillis();

                // 更新lastRequestTime，表示上次请求时间
                lastRequestTime = System.currentTimeMillis();

                // 返回请求
                listener.onSuccess(collectItems(configBean));
                // 缓存配置
                AdConfigCache.saveHighEcpmConfig(configBean);
            }

            @Override
            public void onFail(String errorMsg) {
                // 更新lastRequestTime，表示上次请求时间
                lastRequestTime = System.currentTimeMillis();

                StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                statisticsAdBean.tag = StringDecoder.decode("");
                statisticsAdBean.errorMessage = errorMsg;
                AdStatisticsReporter.reportAdJson(statisticsAdBean);

                // 请求失败时，如果有缓存的配置，则使用缓存
                if (cachedConfig != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    listener.onSuccess(collectItems(cachedConfig));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    listener.onFail(errorMsg);
                }
            }
        });
    }

    /**
     * 获取高价广告加载器单例
     *
     * @return HighEcpmAdLoader实例
     */
    public static HighEcpmAdLoader getInstance() {
        // The JVM initialises the holder class on first access, so the shared instance is created
        // on the first getInstance call.
        return HighEcpmAdLoader.InstanceHolder.INSTANCE;
    }

    /**
     * 收集配置项
     *
     * @param config 高价广告配置
     * @return 配置项数组
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean config) {
        // Success items come first and error items after, so loadPendingItems starts success
        // positions first; null or empty lists add nothing. Every caller passes either a network
        // result or a cached config already checked for null.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = config.successList;
        if (successItems != null && !successItems.isEmpty()) {
            items.addAll(successItems);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = config.errorList;
        if (errorItems != null && !errorItems.isEmpty()) {
            items.addAll(errorItems);
        }
        return items;
    }

    public static class InstanceHolder {
        private static final HighEcpmAdLoader INSTANCE = new HighEcpmAdLoader();
    }

    /**
     * Only retryPosition calls this, with the previous count plus one; nothing in this class
     * lowers or clears a count, so delays for a type keep growing across later retry chains.
     */
    private void putRetryCount(String positionType, int retryCount) {
        retryCounts.put(positionType, retryCount);
    }

    /**
     * 安排重试任务（保活重试）
     *
     * @param positionType 广告位类型
     */
    private void scheduleRetry(final String positionType) {
        // 检查是否已经加载成功
        if (AdCachePool.getDefaultPool().hasCachedAd(positionType)) {
            // A type that already has a cached ad needs no keep-alive retry, and returning here is
            // what ends its retry chain.
            return;
        }

        // 检查是否已经安排了重试任务，防止重复安排
        if (scheduledPositions.contains(positionType)) {
            String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
            return;
        }

        // 确保Map中有该positionType的记录
        if (!retryCounts.containsKey(positionType)) {
            retryCounts.put(positionType, 0);
        } else if (retryCounts.get(positionType) == null) {
            retryCounts.put(positionType, 0);
        }

        // 获取当前重试次数
        int retryCount = getRetryCount(positionType);

        // computeBackoffDelay grows with the logarithm of retryCount + 34: a count of 0 gives
        // ln(19.09) ≈ 2.949, times 71.45 minus 180.0 ≈ 30.73, so about 30,730 ms; a count of 1
        // gives about 32,800 ms, so each retry adds only a couple of seconds.
        int delay = computeBackoffDelay(retryCount);

        String message = StringDecoder.decode("") + positionType + StringDecoder.decode("") + delay;

        // 安排延迟任务，只加载指定positionType的广告
        ThreadUtils.runInUIThreadDelayed(() -> retryPosition(positionType, retryCount), delay);

        // 标记为已安排重试任务
        scheduledPositions.add(positionType);
    }

    /**
     * 执行单次重试
     *
     * @param positionType 广告位类型
     * @param retryCount   重试次数
     */
    private void retryPosition(final String positionType, int retryCount) {
        // 移除已安排标记
        scheduledPositions.remove(positionType);

        // 再次检查是否已经加载成功
        if (AdCachePool.getDefaultPool().hasCachedAd(positionType)) {
            // The scheduled mark is cleared before this check so that the coming reload can
            // schedule the next retry; a cached ad found here ends the chain without raising the
            // count.
            return;
        }

        // 更新重试计数
        putRetryCount(positionType, retryCount + 1);

        // 只加载当前positionType的广告，不加载其他positionType的广告
        reloadPosition(positionType);
    }

    /**
     * 重新加载指定positionType的广告
     *
     * @param positionType 广告位类型
     */
    public void reloadPosition(final String positionType) {
        // Uses fetchConfig, so within twelve hours the cached config is searched; the first item
        // whose position type matches is loaded via loadAdForItem. If none matches or the fetch
        // fails, nothing loads and no further retry is scheduled, so that type's retry chain
        // stops.
        String message = StringDecoder.decode("") + positionType;
        // 获取最新配置，查找指定positionType的配置
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                if (list != null && !list.isEmpty()) {
                    // 查找指定positionType的配置
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : list) {
                        if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                            loadAdForItem(item);
                            return;
                        }
                    }
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorMsg;
            }
        });
    }

    /**
     * 加载指定广告类型的第一个广告
     *
     * @param positionType 广告位类型
     */
    public void loadAdByPosition(String positionType) {
        // Same search as reloadPosition, but over a config always requested from the network with
        // the cache as fallback; a position type that is already loading is skipped inside
        // loadAdForItem.
        String message = StringDecoder.decode("") + positionType;

        fetchConfigFromNetwork(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                if (list != null && !list.isEmpty()) {
                    // 查找指定positionType的配置
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : list) {
                        if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                            // 找到配置，加载该广告位
                            loadAdForItem(item);
                            return;
                        }
                    }
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + positionType + StringDecoder.decode("");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorMsg;
            }
        });
    }
}
