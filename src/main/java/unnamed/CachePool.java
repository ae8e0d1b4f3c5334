/*
 * Extends AdPool with placement-keyed caching of ad loaders, kept as sorted sets of
 * CachedAdLoader. The AdPool methods and several convenience names are defaults that route to the
 * abstract placement methods, so an implementation writes only those. For example, putAdLoader and
 * putLoader both end in addLoader, and onLoaderShown removes the shown loader from the cache.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 高价广告池
 */
public interface CachePool extends AdPool {
    void addLoader(String placementId, AdLoader loader);

    void putHighEcpmLoader(String placementId, AdLoader loader);

    AdLoader getCachedLoader(String placementId);

    Collection<? extends SortedSet<CachedAdLoader>> getAllCachedSets();

    void removeCachedLoader(String placementId, AdLoader loader);

    boolean hasCachedLoader(String placementId);

    @Override
    Set<CachedAdLoader> getCachedSets(String placementId);

    void copyCacheFrom(String placementId, AdPool registry);

    AdLoader pollCachedLoader(String placementId);

    AdLoader getLoaderBySession(String session, String placementId);

    @Override
    default AdLoader getAdLoader(String subRegistryKey, String adLoaderKey) {
        return getLoaderBySession(subRegistryKey, adLoaderKey);
    }

    @Override
    default void putAdLoader(String adLoaderKey, AdLoader adLoader) {
        addLoader(adLoaderKey, adLoader);
    }

    @Override
    default void putSubRegistry(String subRegistryKey, AdPool registry) {
        // A sub-registry is not nested; it is handed to copyCacheFrom under the given key.
        copyCacheFrom(subRegistryKey, registry);
    }

    default AdLoader peekLoader(String key) {
        return getCachedLoader(key);
    }

    /**
     * pollLoader and hasCache are abstract, unlike peekLoader and hasCachedAd, and are not wired
     * to pollCachedLoader or hasCachedLoader here.
     */
    AdLoader pollLoader(String key);

    boolean hasCache(String key);

    default void putLoader(String key, AdLoader loader) {
        addLoader(key, loader);
    }

    default boolean hasCachedAd(String key) {
        return hasCachedLoader(key);
    }

    default void saveRegistry(String key, AdPool registry) {
        copyCacheFrom(key, registry);
    }

    /**
     * A shown loader is removed from the cache so it cannot be handed out again.
     */
    default void onLoaderShown(String key, AdLoader loader) {
        removeCachedLoader(key, loader);
    }

    default Collection<? extends SortedSet<CachedAdLoader>> getAllCaches() {
        return getAllCachedSets();
    }
}
