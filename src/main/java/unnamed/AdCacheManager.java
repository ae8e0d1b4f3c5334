/*
 * Keeps at most one cached AdLoader per ad product id, loads new ones through AdWorker, and treats
 * each entry as fresh for cacheExpireMillis after it loads. loadAd skips a product id that has a
 * fresh entry or a request already running, and queues the request when five are running. When a
 * load finishes, the listener frees its slot and starts the next queued request. On success or
 * failure it also lets refreshIdleAds reload stale entries, at most once per expiry interval and
 * only when nothing is running or queued. The set of running requests is guarded by a read-write
 * lock, and the single instance comes from getInstance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告缓存管理器
 * 管理广告的加载和缓存
 *
 */
@SuppressWarnings("unchecked")
public class AdCacheManager {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Holds the toCache() copy of each loaded loader by product id; refreshIdleAds walks these
     * keys to find entries to reload.
     */
    private ConcurrentMap<String, AdLoader> loaders;
    /**
     * Wall-clock milliseconds of the last successful load per product id, read by isExpired.
     */
    private ConcurrentMap<String, Long> loadTimes;
    /**
     * Requests whose AdWorker has started but not yet called back; loadAdInternal caps its size at
     * five.
     */
    private volatile Set<SceneAdRequest> activeRequests;
    /**
     * Static, so one value applies process-wide; the default of 45 minutes is 2,700,000 ms. It
     * sets both entry freshness and the refreshIdleAds throttle.
     */
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Starts at 0, so the first refreshIdleAds call always gets past the time throttle.
     */
    private volatile long lastCheckTime;
    /**
     * FIFO of requests that arrived while five were running; showNextPending takes one at a time.
     */
    private Queue<SceneAdRequest> pendingRequests;
    private ReadWriteLock lock;
    private static volatile AdCacheManager instance;
    private AdCacheManager() {
        loaders = new ConcurrentHashMap<>();
        loadTimes = new ConcurrentHashMap<>();
        activeRequests = new HashSet<>();
        pendingRequests = new LinkedBlockingQueue<>();
        lock = new ReentrantReadWriteLock();

    }


    /**
     * Example: 10 gives 600,000 ms, which isExpired and refreshIdleAds use from their next call.
     */
    public void setCacheExpireMinutes(int minutes) {

        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    public void loadAd(final Activity activity, final SceneAdRequest sceneAdRequest) {
        loadAdInternal(activity, sceneAdRequest, false);
    }

    /**
     * The checks run in a fixed order: valid activity, fresh cache, duplicate in flight,
     * concurrency limit. Only a request that passes all four starts a worker.
     */
    public void loadAdInternal(final Activity activity, final SceneAdRequest sceneAdRequest, boolean forceCache) {

        if(activity == null || activity.getApplicationContext() == null){
            StringDecoder.decode("");
            return;
        }

        final String adProductId = sceneAdRequest.getAdProductId();

        // Example with the 45-minute default: an id loaded 30 minutes ago returns here, and one
        // loaded 50 minutes ago is reloaded.
        if (loaders.get(adProductId) != null && !isExpired(adProductId)) {
            String message = StringDecoder.decode("") + adProductId;
            return;
        }

        // Matches by product id, so a second request for the same id is dropped rather than
        // queued.
        if (containsRequest(sceneAdRequest)) {
            String message = StringDecoder.decode("") + adProductId;
            return;
        }

        // With five running, the request is queued unchanged and does not start a load now.
        if (activeRequests.size() >= 5) {
            enqueuePending(sceneAdRequest);
            String message = StringDecoder.decode("") + adProductId;
            return;
        }
        String message = StringDecoder.decode("") + adProductId;

        final AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        // loadAd always passes false here.
        params.setForceCache(forceCache);
        final AdWorker worker = new AdWorker(activity, sceneAdRequest, params);
        worker.setListener(new RenderListener() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = worker.getLoader();
                if (loader != null) {
                    // The cache copy and its timestamp are written together, so expiry is measured
                    // from this successful load.
                    loaders.put(adProductId, loader.toCache());
                    loadTimes.put(adProductId, System.currentTimeMillis());
                    StringDecoder.decode("");
                    String key = StringDecoder.decode("");
                    String messsage = key + adProductId;
                    // The slot is freed before showNextPending, so the queued request sees one
                    // fewer running and can pass the limit of five.
                    removeActiveRequests(adProductId);
                    showNextPending();
                    refreshIdleAds();
                } else {
                    // Without a loader nothing is cached and no idle refresh runs, but the slot
                    // and queue still advance.
                    removeActiveRequests(adProductId);
                    showNextPending();
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                // No cache entry is written on failure, so a later loadAd for this id tries again.
                removeActiveRequests(adProductId);
                showNextPending();

                StringDecoder.decode("");
                String key = StringDecoder.decode("");
                String messsage = key + adProductId;
                refreshIdleAds();
            }
        });

        // The request is registered before refreshAd starts the load, so the callbacks find an
        // entry to remove.
        addActiveRequest(sceneAdRequest);
        worker.refreshAd();

    }

    /**
     * Takes a queued request only when a current activity exists; otherwise the queue is left as
     * it is. The request then goes through every loadAd check again.
     */
    private void showNextPending() {

        Activity activity = AdCoreFacade.getCurrentActivity();
        if (activity != null) {
            SceneAdRequest request = pendingRequests.poll();
            if (request != null && !TextUtils.isEmpty(request.getAdProductId())) {
                loadAd(activity, request);
            }
        }
    }

    private void refreshIdleAds() {
        long now = System.currentTimeMillis();


        // Example: with a 45-minute interval and a last check 20 minutes ago, this returns at
        // once.
        if (now - lastCheckTime < cacheExpireMillis) {
            return;
        }
        // 如果正在加载其他广告，放弃刷新
        if (activeRequests.size() > 0 || pendingRequests.size() > 0) {
            return;
        }


        String key = StringDecoder.decode("");

        // The time is recorded only after both guards pass, so a check skipped while busy is
        // retried on a later completion.
        lastCheckTime = now;
        // 检查是否需要刷新广告

        for (String code : loaders.keySet()) {
            // Reloads use each entry's stored SceneAdRequest; loadAd queues any beyond the first
            // five.
            if (loaders.get(code) == null || isExpired(code)) {
                Activity activity = AdCoreFacade.getCurrentActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(code);
                    if (loader != null) {
                        loadAd(activity, loader.getSceneAdRequest());
                    }
                }
            }
        }
    }

    /**
     * 广告是否过期
     */
    private boolean isExpired(String adProductId) {
        Long lastLoadTime = loadTimes.get(adProductId);
        // A missing timestamp counts as expired, and an age exactly equal to the interval is
        // already expired.
        boolean expired = lastLoadTime == null || System.currentTimeMillis() - lastLoadTime >= cacheExpireMillis;

        return expired;
    }

    private void addActiveRequest(SceneAdRequest request) {

        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Compares by product id rather than request equality, under the read lock.
     */
    private boolean containsRequest(SceneAdRequest request) {
        lock.readLock().lock();
        try {
            for (SceneAdRequest r : activeRequests) {
                if (r.getAdProductId().equals(request.getAdProductId())) {
                    return true;
                }
            }
        } finally {
            lock.readLock().unlock();
        }
         return false;
    }

    private void removeActiveRequests(String adProductId) {

        lock.writeLock().lock();

        try {
            // Matches are collected first and removed after the loop, because removing from the
            // HashSet while iterating it would throw ConcurrentModificationException.
            List<SceneAdRequest> remove = new ArrayList<>();
            for (SceneAdRequest r : activeRequests) {
                if (r.getAdProductId().equals(adProductId)) {
                    remove.add(r);
                }
            }

            activeRequests.removeAll(remove);


        } finally {
            lock.writeLock().unlock();
        }


    }

    private void enqueuePending(SceneAdRequest request) {
        pendingRequests.add(request);
    }

    /**
     * 获取单例实例
     */
    public static AdCacheManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }
}
