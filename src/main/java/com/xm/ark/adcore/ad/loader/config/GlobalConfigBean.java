/*
 * Global ad configuration tree: frequency and cache-monitor switches with a minimum eCPM per
 * position type, lists of event and position ids, and cache and wait times per position type.
 * listToString renders any of these lists as text.
 */
package com.xm.ark.adcore.ad.loader.config;

import java.util.List;

/**
 * 广告全局配置
 */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;
    public int onlySpecialGroupUploadStatistics;
    public List<String> filterUploadEventList;
    public List<String> closePositionList;
    public List<AdTypeConfig> configs;

    /**
     * A null list gives an empty string rather than "null"; otherwise List.toString is used, so a
     * list of "a" and "b" becomes [a, b].
     */
    public static String listToString(List<?> list) {
        return list == null ? "" : list.toString();
    }

    /**
     * 缓存监控与频控配置
     */
    public static class AdFrequencyConfig {
        public int enableCacheMonitor;
        public int frequencyEnabled;
        public int switchEnabled;
        /**
         * Stays 10 unless a value is assigned.
         */
        public int cacheExpireMinutes = 10;
        public List<PositionEcpmConfig> positionEcpmConfigs;
    }

    /**
     * 广告位类型的最低ecpm
     */
    public static class PositionEcpmConfig {
        public int positionType;
        public double minEcpm;
    }

    /**
     * 广告位类型的缓存时间与等待时间
     */
    public static class AdTypeConfig {
        public int positionType;
        public int cacheExpireTime;
        public int waitTime;
        public int bestWaiting;
    }
}
