package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 按广告位类型共用的广告池
 */
public interface AdLoaderRegistryApi {
    void addLoader(String positionId, AdLoader adLoader);

    Set<CachedAdLoader> getLoaders(String positionId);

    AdLoader createLoader(String key, String appId);

    AdLoader getLoader(String positionId);

    void saveLoader(String positionId, AdLoader adLoader);

    AdLoader getSharedLoader(String sessionId);

    boolean hasLoader(String positionId);

    boolean hasLoaderForWorker(String appId, String positionId);

    Collection<? extends SortedSet<CachedAdLoader>> getAllLoaderSets();

    default void putAdLoader(String positionId, AdLoader adLoader) {
        saveLoader(positionId, adLoader);
    }

    default AdLoader peekLoader(String positionId) {
        return findLoader(positionId);
    }

    AdLoader pollLoader(String positionId);

    boolean hasCache(String positionId);

    /** 共用池里已有这个广告位的广告 */
    default boolean isCacheFull(String workerPositionId, String positionId) {
        return hasLoaderForWorker(workerPositionId, positionId);
    }

    /** 不取出，只看池里的首个广告 */
    default AdLoader findLoader(String positionId) {
        Set<CachedAdLoader> loaders = getLoaders(positionId);
        if (loaders == null) {
            return null;
        }
        for (CachedAdLoader cached : loaders) {
            if (!cached.isExpired() && !cached.getInUse()) {
                return cached.loader;
            }
        }
        return null;
    }

    default boolean hasCachedAd(String positionId) {
        return hasLoader(positionId);
    }

    default boolean isShareEnabled(String workerPositionId, String positionId) {
        return hasLoaderForWorker(workerPositionId, positionId);
    }

    default void onLoaderShown(String positionId, AdLoader adLoader) {
        Set<CachedAdLoader> loaders = getLoaders(positionId);
        if (loaders != null) {
            loaders.removeIf(cached -> cached.loader == adLoader);
        }
    }

    default Collection<? extends SortedSet<CachedAdLoader>> getAllCaches() {
        return getAllLoaderSets();
    }
}
