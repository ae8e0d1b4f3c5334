/*
 * Keeps ad loaders in the inherited cache pool, keyed by string, and answers the cache interface
 * mostly by handing each call to one inherited pool method. The one method with its own logic,
 * putSubRegistry, merges another pool's loaders for a key into this one. Before the merge, loaders
 * that qualify by a configured minimum eCPM are moved into the default factory's shared pool
 * instead. Writes through putAdLoader go through updateLoader and then putLoader2, so a change to
 * updateLoader affects both entry points.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public final class AdLoaderManager extends AdCachePool implements AdLoaderCache {

    public AdLoaderManager() {
        // Adds a decoded suffix to the prefix set up by the superclass, so keys of a pool made
        // this way differ from those made with an explicit prefix.
        keyPrefix = keyPrefix + StringDecoder.decode("");
    }

    public AdLoaderManager(String keyPrefix) {
        // The given prefix goes to the superclass unchanged, with no suffix added.
        super(keyPrefix);
    }

    @Override
    public void putLoader(String key, AdLoader adLoader) {
        // Goes straight to the inherited removeLoader with the same key and loader.
        removeLoader(key, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean hasLoader(String key) {
        boolean found = hasCache(key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return found;
    }

    @Override
    public Set<CachedAdLoader> getCachedSets(String key) {
        Set<CachedAdLoader> cacheSet = getLoaderSet(key);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cacheSet;
    }

    @Override
    public AdLoader getAdLoader(String label, String requestId) {
        // The lookup is by label and request id together, not by the cache key that the other
        // methods use.
        AdLoader adLoader = findLoaderBySession(label, requestId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    @Override
    public AdLoader takeLoader(String key) {
        AdLoader adLoader = pollLoader(key);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adLoader;
    }

    @Override
    public void putAdLoader(String key, AdLoader adLoader) {
        // Goes through updateLoader rather than the pool directly, so an override of updateLoader
        // applies here too.
        updateLoader(key, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Both a null set and an empty set from the source pool end the call before addToCache, so
     * nothing is stored for the key.
     */
    @Override
    public void putSubRegistry(String key, AdPool registry3) {
        final Set<CachedAdLoader> subPoolCache = registry3.getCachedSets(key);
        if (subPoolCache == null || subPoolCache.isEmpty()) {
            final String emptyLog = StringDecoder.decode("") + key +
                    StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // If sharing is closed or no minimum price is configured, no loader is moved and the whole
        // set is added under the key.
        if (AdConfig.isShareOpen()) {
            final Double configuredThreshold = AdConfig.getShareMinPrice();
            if (configuredThreshold != null) {
                final double ecpmThreshold = configuredThreshold;
                final String log = StringDecoder.decode("") + ecpmThreshold;

                HashSet<CachedAdLoader> putSharedPoolAdLoaderList = new HashSet<>();
                for (CachedAdLoader cachedAdLoader : subPoolCache) {
                    final AdLoader subLoader = cachedAdLoader.loader;
                    final int positionType = subLoader.getPositionType();
                    // The comparison is inclusive. With a threshold of 5.0, a loader at eCPM 5.0
                    // is moved and one at 4.9 stays. Loaders that do not allow the shared pool
                    // always stay, whatever their eCPM.
                    if (subLoader.isEnablePutSharePool() && subLoader.getEcpm() >= ecpmThreshold) {
                        final String putLog = subLoader.getPositionId() +
                                StringDecoder.decode("") + subLoader.getEcpm() +
                                StringDecoder.decode("") + ecpmThreshold;
                        // The shared pool is keyed by the loader's position type as a string, not
                        // by this method's key.
                        AdCachePool.getDefaultFactory().putAdLoader(String.valueOf(positionType), cachedAdLoader.loader);
                        putSharedPoolAdLoaderList.add(cachedAdLoader);
                    } else if (!subLoader.isEnablePutSharePool()) {
                        final String log2 = StringDecoder.decode("") + subLoader.getSceneAdId() +
                                StringDecoder.decode("") + subLoader.getPositionId() +
                                StringDecoder.decode("");
                    }
                }
                // Moved loaders are removed only after the loop, because removing them from the
                // set while iterating it would throw ConcurrentModificationException.
                if (!putSharedPoolAdLoaderList.isEmpty()) {
                    for (CachedAdLoader cachedAdLoader : putSharedPoolAdLoaderList) {
                        // This changes the set that the source pool returned, which now holds only
                        // the loaders that were not moved.
                        subPoolCache.remove(cachedAdLoader);
                    }
                }
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        addToCache(key, subPoolCache);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void updateLoader(String key, AdLoader adLoader) {
        putLoader2(key, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public AdLoader getLoader(String key) {
        // Takes the loader through takeCachedLoader with a fixed true flag, unlike takeLoader,
        // which uses pollLoader.
        AdLoader adLoader = takeCachedLoader(key, true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }
}
