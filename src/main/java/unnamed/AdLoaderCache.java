package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends AdLoaderRegistry3 {
    void putLoader(String adProductId, AdLoader loader);

    boolean hasLoader(String adProductId);

    AdLoader takeLoader(String adProductId);

    void updateLoader(String adProductId, AdLoader loader);

    AdLoader getLoader(String adProductId);
}
