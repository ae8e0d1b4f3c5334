/*
 * Extends AdPool with loaders stored by ad product id. The defaults only delegate: peekLoader and
 * getCachedLoader call getLoader, hasCachedAd calls hasLoader, saveRegistry calls putSubRegistry,
 * and onLoaderShown stores the loader again through putLoader.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends AdPool {
    void putLoader(String adProductId, AdLoader loader);

    boolean hasLoader(String adProductId);

    AdLoader takeLoader(String adProductId);

    void updateLoader(String adProductId, AdLoader loader);

    AdLoader getLoader(String adProductId);

    default AdLoader peekLoader(String key) {
        return getLoader(key);
    }

    AdLoader pollLoader(String key);

    default AdLoader getCachedLoader(String key) {
        return getLoader(key);
    }

    default boolean hasCachedAd(String key) {
        return hasLoader(key);
    }

    default void saveRegistry(String key, AdPool registry) {
        putSubRegistry(key, registry);
    }

    default void onLoaderShown(String key, AdLoader loader) {
        putLoader(key, loader);
    }
}
