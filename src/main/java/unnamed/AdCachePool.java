/*
 * Keeps per-key caches of ad loaders, each key mapping to a concurrent sorted set of
 * CachedAdLoader wrappers ordered by that type's own comparison. putLoader2 and addToCache fill a
 * key's set. pollLoader, findLoaderBySession and hasCache read it, and along the way drop entries
 * that are expired or whose loader has already been shown through a transfer. When removal by set
 * comparison fails, the key's set is rebuilt by loader identity and swapped into the map. Static
 * factories hand out lazily built default instances or new named ones.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Subclasses supply the concrete pool; the shared state is cacheMap plus keyPrefix, which the
 * named constructor extends.
 */
public abstract class AdCachePool {

    // 默认实例，首次访问时才创建
    private static class ProviderHolder {
        /**
         * The three defaults are built together the first time any of getDefaultPool,
         * getDefaultPolicy or getDefaultFactory touches this holder, and JVM class initialization
         * makes that creation happen once even under concurrent first calls.
         */
        private static final CachePool pool = new HighEcpmAdPool();
        private static final AdLoaderCache policy = new AdLoaderManager();
        private static final AdLoaderRegistryApi factory = new AdLoaderRegistry();
    }

    /**
     * Prefix visible to subclasses; the constructor taking a name appends to it.
     */
    protected String keyPrefix = StringDecoder.decode("");
    /**
     * ConcurrentHashMap rejects null values, so a mapped set is non-null unless the key is removed
     * between containsKey and get. The skip-list sets need CachedAdLoader to be comparable, and
     * their first element is what pollLoader hands out.
     */
    protected final Map<String, ConcurrentSkipListSet<CachedAdLoader>> cacheMap = new ConcurrentHashMap<>();

    /**
     * Returns the live set for the key, not a copy, or null for a null or absent key; unlike
     * hasCache it does not purge stale entries.
     */
    protected Set<CachedAdLoader> getLoaderSet(String key) {
        if (key == null) return null;

        if (!cacheMap.containsKey(key)) {
            return null;
        }
        return cacheMap.get(key);
    }

    /**
     * Moves every element of the given set into the key's set, creating that set on first use,
     * then empties the given set. A null or empty argument leaves the cache untouched, and
     * elements that compare equal to ones already cached are not duplicated.
     */
    protected void addToCache(String key, Set<CachedAdLoader> losers) {

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("")).append(key)
                .append(StringDecoder.decode(""));

        if (losers != null && !losers.isEmpty()) {
            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""))
                    .append(losers.toString());

            ConcurrentSkipListSet<CachedAdLoader> queue = cacheMap.get(key);
            if (queue == null) {
                queue = new ConcurrentSkipListSet<>();
                cacheMap.put(key, queue);
            }

            queue.addAll(losers);

            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""))
                    .append(queue.toString());

            // Clearing hands ownership of the entries to the cache, so the caller's set is empty
            // after this returns.
            losers.clear();

            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""))
                    .append(losers.toString());
        } else {
            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""));
        }

    }

    /**
     * Caches one loader under key after three guards: null loaders, loaders that do not support
     * caching, and loaders already shown through a transfer are all ignored.
     */
    protected void putLoader2(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }

        // 不支持缓存的广告
        if (!loader.isSupportCache()) {
            if (AdCoreFacade.isDebugMode()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""))
                        .append(key)
                        .append(StringDecoder.decode(""))
                        .append(loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getTargetWorker() == null ? ""
                                : loader.getTargetWorker().resolvePositionId())
                        .append(StringDecoder.decode(""));
            }
            return;
        }

        // 已经展示过的广告，不会再进行展示
        if (loader.isHasTransferShow()) {
            if (AdCoreFacade.isDebugMode()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""))
                        .append(key)
                        .append(StringDecoder.decode(""))
                        .append(loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getTargetWorker() == null ? ""
                                : loader.getTargetWorker().resolvePositionId())
                        .append(StringDecoder.decode(""));
            }
            return;
        }

        // The worker's mode picks at most one tag. Prefetch mode or flag16 wins over high-eCPM
        // mode, and a missing worker leaves the loader untagged.
        AdWorker worker = loader.getTargetWorker();
        if (worker != null) {
            if (worker.isPrefetchMode()
                    || worker.hasFlag16()
            ) {
                loader.setVADPosIdRequest();
            } else if (worker.isHighEcpmMode()) {
                loader.setHighEcpmPoolCache();
            }
        }

        // What is stored is the object returned by toCache, not the loader passed in, so later
        // identity lookups must use that returned instance.
        AdLoader retLoader = loader.toCache();
        ConcurrentSkipListSet<CachedAdLoader> queue;
        // A set created here for a present-but-null mapping only reaches the map through the put
        // further down.
        if (cacheMap.containsKey(key)) {
            queue = cacheMap.get(key);

            if (queue == null) {
                queue = new ConcurrentSkipListSet<>();
            }
        } else {
            queue = new ConcurrentSkipListSet<>();
            cacheMap.put(key, queue);
        }

        queue.add(CachedAdLoader.of(retLoader));
        // Renumbers every cached loader in set order. In refresh mode with a succeeded loader
        // numbering starts at 1, otherwise at 0; for example, three entries get 1, 2, 3 or 0, 1,
        // 2.
        setImpressionOrders(queue,
                (worker != null && worker.isRefreshMode()
                        && loader.getSucceedLoader() != null) ? 1 : 0);

        if (AdCoreFacade.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""))
                    .append(retLoader.getPositionId())
                    .append(StringDecoder.decode(""))
                    .append(retLoader.getTargetWorker() == null ? ""
                            : retLoader.getTargetWorker().resolvePositionId())
                    .append(StringDecoder.decode(""));
        }
        // Stores the set under key again so the map holds the set that was just added to,
        // whichever branch produced it.
        cacheMap.put(key, queue);

        if (AdCoreFacade.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""))
                    .append(queue.toString());
        }
    }

    /**
     * Assigns consecutive impression orders from start in the set's iteration order, so an
     * insertion that shifts positions changes the orders of later entries.
     */
    private void setImpressionOrders(ConcurrentSkipListSet<CachedAdLoader> losers, int start) {
        if (losers == null) {
            return;
        }

        int i = start;
        for (CachedAdLoader ptr : losers) {
            ptr.loader.setImpressionOrder(i++);
        }
    }

    /**
     * Reading mode: the returned loader's cache quote count is incremented.
     */
    public AdLoader pollLoader(String key) {
        return takeCachedLoader(key, false);
    }

    /**
     * Returns the head of the key's set without removing it. A true flag marks a look that does
     * not count as use, so the quote count is left alone. Either way the loader's pool placement
     * eCPM is reset to -1.0 before returning.
     */
    protected AdLoader takeCachedLoader(String key, boolean thatsjustitsajustpassby) {

        if (!cacheMap.containsKey(key)) {
            return null;
        }

        ConcurrentSkipListSet<CachedAdLoader> queue = cacheMap.get(key);
        if (queue == null || queue.isEmpty()) {
            return null;
        }

        // Purging first means the head checked below is normally live; the extra checks cover
        // entries that expire or get shown between the purge and first().
        removeExpired(queue);
        if (queue.isEmpty()) {
            return null;
        }

        CachedAdLoader ptr = queue.first();
        AdLoader loader = ptr.loader;

        if (ptr.isExpired()) {
            if (AdCoreFacade.isDebugMode()) {
                StringBuilder sb = new StringBuilder();
                if (thatsjustitsajustpassby) {
                    sb.append(StringDecoder.decode(""))
                            .append(key)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getTargetWorker() == null ? ""
                                    : loader.getTargetWorker().resolvePositionId())
                            .append(StringDecoder.decode(""));
                } else {
                    sb.append(StringDecoder.decode(""))
                            .append(key)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getTargetWorker() == null ? ""
                                    : loader.getTargetWorker().resolvePositionId())
                            .append(StringDecoder.decode(""));
                }
            }
            // A stale head is dropped, by comparison or else by identity, and the lookup restarts
            // through pollLoader, so the retry runs with the flag false and counts as real use.
            if (queue.remove(ptr)) {
                return pollLoader(key);
            } else {
                removeEntryFromCache(key, queue, ptr);
                return pollLoader(key);
            }
        }

        // 已经被转手展示过的loader，不需要再返回
        if (loader.isHasTransferShow()) {
            if (AdCoreFacade.isDebugMode()) {
                StringBuilder sb = new StringBuilder();
                if (thatsjustitsajustpassby) {
                    sb.append(StringDecoder.decode(""))
                            .append(key)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getTargetWorker() == null ? ""
                                    : loader.getTargetWorker().resolvePositionId())
                            .append(StringDecoder.decode(""));
                } else {
                    sb.append(StringDecoder.decode(""))
                            .append(key)
                            .append(StringDecoder.decode(""))
                            .append(loader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(loader.getTargetWorker() == null ? ""
                                    : loader.getTargetWorker().resolvePositionId())
                            .append(StringDecoder.decode(""));
                }
            }
            if (queue.remove(ptr)) {
                return pollLoader(key);
            } else {
                removeEntryFromCache(key, queue, ptr);
                return pollLoader(key);
            }
        }

        if (AdCoreFacade.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            if (thatsjustitsajustpassby) {
                sb.append(StringDecoder.decode(""))
                        .append(key)
                        .append(StringDecoder.decode(""))
                        .append(loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getTargetWorker() == null ? ""
                                : loader.getTargetWorker().resolvePositionId())
                        .append(StringDecoder.decode(""));
            } else {
                sb.append(StringDecoder.decode(""))
                        .append(key)
                        .append(StringDecoder.decode(""))
                        .append(loader.getPositionId())
                        .append(StringDecoder.decode(""))
                        .append(loader.getTargetWorker() == null ? ""
                                : loader.getTargetWorker().resolvePositionId())
                        .append(StringDecoder.decode(""));
            }
        }

        if (AdCoreFacade.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""))
                    .append(queue.toString());
        }

        // 只有真正取出使用时才累加缓存引用次数
        if (!thatsjustitsajustpassby) {
            // Only a real take, not a pass-by look, counts toward the loader's cache quote.
            loader.addCacheQuoteCount();
        }
        loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0);
        return loader;
    }

    /**
     * Fallback removal by reference: copies the set into a list, drops the first entry whose
     * loader is the same instance as holder's, and puts a new set built from the rest under key.
     * Holders of the old set instance do not see the change.
     */
    private void removeEntryFromCache(String key, ConcurrentSkipListSet<CachedAdLoader> eventy, CachedAdLoader holder) {
        if (holder == null) return;

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""))
                .append(holder.loader.getPositionId());

        List<CachedAdLoader> arr = new ArrayList<>(eventy);
        CachedAdLoader mine = null;
        for (CachedAdLoader ptr : arr) {
            if (ptr.loader == holder.loader) {
                mine = ptr;
                break;
            }
        }
        if (mine != null) {
            arr.remove(mine);
        }
        ConcurrentSkipListSet<CachedAdLoader> replacement = new ConcurrentSkipListSet<>(arr);

        cacheMap.put(key, replacement);
    }

    /**
     * Removes one loader by wrapping it and removing by set comparison; if that finds nothing,
     * falls back to the identity-based rebuild.
     */
    protected void removeLoader(String key, AdLoader loader) {
        if (key == null) return;

        if (!cacheMap.containsKey(key)) {
            return;
        }
        ConcurrentSkipListSet<CachedAdLoader> queue = cacheMap.get(key);
        if (queue.isEmpty()) {
            return;
        }

        // The wrapper must compare equal to the stored one for this remove to succeed; otherwise
        // the else branch scans by identity.
        CachedAdLoader holder = CachedAdLoader.of(loader);
        if (queue.remove(holder)) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""))
                    .append(loader.getPositionId())
                    .append(StringDecoder.decode(""))
                    .append(loader.getTargetWorker() == null ? ""
                            : loader.getTargetWorker().resolvePositionId())
                    .append(StringDecoder.decode(""));
        } else {
            removeEntryFromCache(key, queue, holder);
        }

        if (AdCoreFacade.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""))
                    .append(queue.toString());
        }
    }

    /**
     * Removes every expired or transfer-shown entry in place. The skip-list set's weakly
     * consistent iterator allows removal during the loop without a
     * ConcurrentModificationException.
     */
    protected void removeExpired(ConcurrentSkipListSet<CachedAdLoader> losers) {
        if (losers == null) {
            return;
        }
        for (CachedAdLoader ptr : losers) {
            if (ptr.isExpired()) {
                losers.remove(ptr);
                continue;
            }

            // 已经被转手展示过的loader，不需要再返回
            if (ptr.loader.isHasTransferShow()) {
                losers.remove(ptr);
            }
        }
    }

    /**
     * Scans the key's set in order and returns the first live loader whose session id equals
     * sessionId, neither removing entries nor counting a use. A null session id or absent key
     * yields null.
     */
    protected AdLoader findLoaderBySession(String key, String sessionId) {
        if (sessionId == null) return null;

        if (!cacheMap.containsKey(key)) {
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> allKeyLoaders = cacheMap.get(key);
        if (null == allKeyLoaders) return null;

        for (CachedAdLoader ptr : allKeyLoaders) {
            if (ptr.isExpired()) continue;

            AdLoader loader = ptr.loader;
            if (loader == null || loader.isHasTransferShow()) continue;
            if (sessionId.equals(loader.getSessionId())) {
                return loader;
            }
        }
        return null;
    }

    /**
     * Purges stale entries before answering, so calling it changes the cache; true means at least
     * one live loader remains under key.
     */
    public boolean hasCache(String key) {
        if (key == null) return false;

        boolean ret = false;
        if (cacheMap.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> eventy = cacheMap.get(key);

            removeExpired(eventy);
            ret = eventy != null && !eventy.isEmpty();
        }

        return ret;
    }

    public Collection<? extends SortedSet<CachedAdLoader>> getAllSortedSets() {
        return getAllCacheSets();
    }

    /**
     * Returns the map's live values view rather than a snapshot, so sets added or replaced later
     * show up in it.
     */
    protected Collection<? extends SortedSet<CachedAdLoader>> getAllCacheSets() {
        return cacheMap.values();
    }

    protected AdCachePool() {
    }

    /**
     * Extends the default prefix with a decoded piece followed by uniquePrefix.
     */
    protected AdCachePool(String uniquePrefix) {
        keyPrefix = keyPrefix + StringDecoder.decode("") + uniquePrefix;
    }

    public static AdLoaderCache getDefaultPolicy() {
        return ProviderHolder.policy;
    }

    public static CachePool getDefaultPool() {
        return ProviderHolder.pool;
    }

    /**
     * Each call builds a new, unshared AdLoaderManager for the given name, unlike
     * getDefaultPolicy.
     */
    public static AdLoaderCache createPolicy(String instName) {
        return new AdLoaderManager(instName);
    }

    /**
     * Each call builds a new HighEcpmAdPool named by a decoded prefix followed by instName.
     */
    public static CachePool createPool(String instName) {
        return new HighEcpmAdPool(StringDecoder.decode("") + instName);
    }

    public static AdLoaderRegistryApi getDefaultFactory() {
        return ProviderHolder.factory;
    }

}
