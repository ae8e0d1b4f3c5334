package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 保存各个adloader及其缓存
 */
public interface AdPool {

    /**
     * 获取某个子注册表（ADLoader Key）的所有缓存
     *
     * @param adType ADLoader的注册key
     * @return 某个ADLoader所有缓存
     */
    Set<CachedAdLoader> getCachedSets(String adType);

    /**
     * 获取某个ADLoader
     *
     * @param subRegistryKey 子注册表key
     * @param adLoaderKey    ADLoader key
     * @return ADLoader
     */
    AdLoader getAdLoader(String subRegistryKey, String adLoaderKey);

    /**
     * 添加ADLoader
     */
    void putAdLoader(String adLoaderKey, AdLoader adLoader);

    /**
     * 添加子注册表
     */
    void putSubRegistry(String subRegistryKey, AdPool adLoaderRegistry);

    /**
     * 获取所有缓存
     *
     * @return 所有缓存
     */
    Collection<? extends SortedSet<CachedAdLoader>> getAllSortedSets();
}
