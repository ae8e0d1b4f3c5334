/*
 * Singleton registry that maps a parent ad position id to the AdWorker loading it.
 * hasLoadingWorker is synchronized, so the check and the registration happen as one step, and the
 * same worker asking again gets false.
 */
package com.xm.ark.adcore.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录每个父广告位正在加载的 AdWorker，同一父广告位同时只加载一个
 */
public class AdController {
    private static final AdController INSTANCE = new AdController();
    private final Map<String, AdWorker> loadingWorkers = new ConcurrentHashMap<>();

    public static AdController getInstance() {
        return INSTANCE;
    }

    /**
     * @return 已有别的 AdWorker 在加载该父广告位时为 true；否则登记 worker 并返回 false
     */
    public synchronized boolean hasLoadingWorker(String vAdPosId, AdWorker worker) {
        AdWorker loading = loadingWorkers.get(vAdPosId);
        if (loading != null && loading != worker) {
            return true;
        }
        loadingWorkers.put(vAdPosId, worker);
        return false;
    }

    public void removeWorker(AdWorker worker) {
        // values().remove drops one entry holding this worker, which frees that position for the
        // next worker.
        loadingWorkers.values().remove(worker);
    }

    public boolean containsWorker(AdWorker worker) {
        return loadingWorkers.containsValue(worker);
    }
}
