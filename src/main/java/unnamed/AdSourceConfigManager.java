package unnamed;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Map;

/**
 * 服务端下发、缓存在本地的广告源id配置
 */
public class AdSourceConfigManager {
    private static final AdSourceConfigManager INSTANCE = new AdSourceConfigManager();

    public static AdSourceConfigManager getInstance() {
        return INSTANCE;
    }

    public Map<String, AdSourceIDConfig> loadConfigs() {
        return AdConfigCache.loadAdSourceIdConfigs();
    }

    public Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        return loadConfigs();
    }
}
