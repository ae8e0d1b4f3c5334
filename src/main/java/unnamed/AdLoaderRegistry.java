/*
 * Keeps cached ad loaders in the inherited AdCachePool, keyed by position or session id. Each
 * lookup or store builds its key by putting a decoded string in front of the id and then hands off
 * to a pool method: putLoader2 stores, getLoaderSet and hasCache inspect, and pollLoader,
 * takeCachedLoader and findLoaderBySession fetch one loader. Shared loaders are flagged on the
 * loader itself before they are stored. hasLoaderForWorker reads the pool's cacheMap directly and
 * prunes expired entries before it matches loaders by their target worker.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Caches for AdLoaders. Including shared AdLoader instances.
 */
public final class AdLoaderRegistry extends AdCachePool implements AdLoaderRegistryApi {

    /**
     * Appends a decoded string to the inherited keyPrefix, so every key built by the pool carries
     * this registry's own prefix.
     */
    public AdLoaderRegistry() {
        keyPrefix += StringDecoder.decode("");
    }

    /**
     * Cache the given AdLoader, associated with given positionId.
     */
    @Override
    public void addLoader(String positionId, AdLoader adLoader) {
        // The key is the decoded prefix plus positionId, so the same id used in getLoaders,
        // getLoader and hasLoader reaches the same entry.
        putLoader2(StringDecoder.decode("") + positionId, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Retrieve the AdLoaders that are cached for given positionId.
     */
    @Override
    public Set<CachedAdLoader> getLoaders(String positionId) {
        // Returns the pool's whole set for the key without taking anything out, unlike getLoader.
        Set<CachedAdLoader> loaders = getLoaderSet(StringDecoder.decode("") + positionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaders;
    }

    @Override
    public AdLoader createLoader(String key, String appId) {
        // The session key gets the same prefix as the other lookups, and appId is passed on so the
        // pool can pick a loader for that app.
        AdLoader loader = findLoaderBySession(StringDecoder.decode("") + key, appId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    @Override
    public AdLoader getLoader(String positionId) {
        // pollLoader fetches a single loader for the position, whereas getLoaders returns the full
        // set.
        AdLoader loader = pollLoader(StringDecoder.decode("") + positionId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    @Override
    public void saveLoader(String positionId, AdLoader adLoader) {
        // Hands off to putSharedLoader, so the loader is flagged as a shared pool cache and stored
        // under the prefixed id.
        putSharedLoader(positionId, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Marks the AdLoader as shared pool cache and stores it under the given sessionId.
     */
    public void putSharedLoader(String sessionId, AdLoader adLoader) {
        // The shared-pool flag is set on the loader before it is stored, so any reader of the
        // cache sees it already marked.
        adLoader.setAdCodeSharePoolCache();
        putLoader2(StringDecoder.decode("") + sessionId, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public AdLoader getSharedLoader(String sessionId) {
        // The true argument is passed on to takeCachedLoader for a shared-session fetch.
        AdLoader loader = takeCachedLoader(StringDecoder.decode("") + sessionId, true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    /**
     * Check if there is any AdLoader associated with given positionId in the cache.
     */
    @Override
    public boolean hasLoader(String positionId) {
        // Answers from the pool's hasCache for the prefixed key; this method itself does not prune
        // expired entries.
        boolean hasCache = hasCache(StringDecoder.decode("") + positionId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return hasCache;
    }

    /**
     * 查找是否有已缓存的广告对象与指定广告位的worker匹配。
     */
    @Override
    public boolean hasLoaderForWorker(String appId, String positionId) {
        // A null positionId returns false at once, so no key is built and no map lookup happens.
        if (positionId == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        String key = StringDecoder.decode("") + positionId;
        if (cacheMap.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> loaderSet = cacheMap.get(key);
            // Expired loaders are removed from the live set before the scan, so a stale loader can
            // never produce a match.
            removeExpired(loaderSet);
            if (AdCoreFacade.isDebugMode()) {
                String str = StringDecoder.decode("") + key + StringDecoder.decode("") +
                        loaderSet.toString();
            }
            // Returns true at the first cached loader whose target worker resolves to the same id
            // as appId. Loaders with no target worker are skipped.
            for (CachedAdLoader cachedAdLoader : loaderSet) {
                AdLoader loader = cachedAdLoader.loader;
                AdWorker targetWorker = loader.getTargetWorker();
                if (targetWorker != null) {
                    String wPosId = targetWorker.resolvePositionId();
                    if (wPosId.equals(appId)) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return true;
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAllLoaderSets() {
        // Exposes every cached set, such as for a sweep over all positions.
        Collection<? extends SortedSet<CachedAdLoader>> loaderSets = getAllCacheSets();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loaderSets;
    }

}
