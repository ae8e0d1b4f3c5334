/*
 * Carries an updated ad global configuration to whoever receives the event; the bean is stored as
 * given and never replaced.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 广告全局配置已更新
 */
public class GlobalConfig2Event {
    private final GlobalConfigBean globalConfig;

    public GlobalConfig2Event(GlobalConfigBean globalConfig) {
        this.globalConfig = globalConfig;
    }

    public GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }
}
