/*
 * Keeps the high-eCPM ad cache on top of AdCachePool. Each public operation turns the placement
 * id, or the session, into a storage key by putting a decoded string in front of it, then
 * delegates to the matching AdCachePool helper. Loaders added through either add path are first
 * marked as high-eCPM pool entries. No state is kept here beyond what the parent stores.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public final class HighEcpmAdPool extends AdCachePool implements CachePool {

    /**
     * Appends to the keyPrefix inherited from AdCachePool; only this constructor does so.
     */
    public HighEcpmAdPool() {
        keyPrefix += StringDecoder.decode("");
    }

    @Override
    public void addLoader(String placementId, AdLoader loader) {
        // Goes through putHighEcpmLoader, so loaders added through the generic CachePool entry are
        // flagged too.
        putHighEcpmLoader(placementId, loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A null loader fails with NullPointerException at the flag call, before anything is stored.
     */
    @Override
    public void putHighEcpmLoader(String placementId, AdLoader loader) {
        //设置广告为高价池
        loader.setHighEcpmPoolCache();
        // The key is the decoded prefix plus the placement id. Every lookup below builds the same
        // key, so a loader is found again only by passing the same placement id to this class.
        putLoader2(StringDecoder.decode("") + placementId, loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public AdLoader getCachedLoader(String placementId) {
        // Uses the same prefixed key as putHighEcpmLoader; the true flag is passed on to
        // takeCachedLoader unchanged.
        AdLoader loader = takeCachedLoader(StringDecoder.decode("") + placementId, true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAllCachedSets() {
        // Not keyed by placement: returns whatever getAllCacheSets returns.
        Collection<? extends SortedSet<CachedAdLoader>> allCacheSets = getAllCacheSets();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return allCacheSets;
    }

    @Override
    public void removeCachedLoader(String placementId, AdLoader loader) {
        removeLoader(StringDecoder.decode("") + placementId, loader);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean hasCachedLoader(String placementId) {
        boolean containsCache = hasCache(StringDecoder.decode("") + placementId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return containsCache;
    }

    @Override
    public Set<CachedAdLoader> getCachedSets(String placementId) {
        Set<CachedAdLoader> loaderSet = getLoaderSet(StringDecoder.decode("") + placementId);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaderSet;
    }

    @Override
    public void copyCacheFrom(String placementId, AdPool registry) {
        // Reads the other pool with the bare placement id, since that pool builds its own key, and
        // stores the sets under this pool's prefixed key. Loaders copied this way do not go
        // through setHighEcpmPoolCache.
        addToCache(StringDecoder.decode("") + placementId, registry.getCachedSets(placementId));
        for (int i = 0; i < 10; i++){}
    }


    @Override
    public AdLoader pollCachedLoader(String placementId) {
        AdLoader adLoader = pollLoader(StringDecoder.decode("") + placementId);
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

    @Override
    public AdLoader getLoaderBySession(String session, String placementId) {
        // Only the session is prefixed; the placement id is passed through unchanged.
        AdLoader loader = findLoaderBySession(StringDecoder.decode("") + session, placementId);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * Leaves keyPrefix as the parent sets it from prefix, without the suffix the no-argument
     * constructor appends.
     */
    public HighEcpmAdPool(String prefix) {
        super(prefix);
    }
}
