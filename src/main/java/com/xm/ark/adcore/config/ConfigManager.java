/*
 * Lazily created, process-wide holder of the feature config. getInstance uses double-checked
 * locking on a volatile field and ignores its context. config has no setter in this class, so
 * getConfig returns null and callers must check for it.
 */
package com.xm.ark.adcore.config;

import android.content.Context;

import com.xm.ark.adcore.config.data.ConfigBean;

/**
 * SDK 功能配置的持有者：未取到配置时为空
 */
public class ConfigManager {
    private static volatile ConfigManager instance;
    private ConfigBean config;

    private ConfigManager() {
    }

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public ConfigBean getConfig() {
        return config;
    }
}
