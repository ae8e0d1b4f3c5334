/*
 * Configuration for one ad position, with Lombok generating the accessors, equals, hashCode and
 * toString. It holds two lists of per-source items plus identifying strings, limits and cache
 * flags.
 */
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 广告位配置（策略）
 */
@Data
public class PositionConfigBean {
    /**
     * adConfig and bidConfigs are the two lists that isEmpty checks; either may be null.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String cpAdPosId;
    private String adPosName;
    private String vAdPosId;
    private String vadPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int showLimit;
    private int ecpmLimit;
    private int muted;
    private boolean cache;
    private boolean usePreStg;
    private boolean localCacheConfig;
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public boolean isEmpty() {
        // True only when both lists are null or empty; an empty adConfig with one bidConfigs item
        // gives false.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * 一个广告源代码位的配置
     */
    @Data
    public static class PositionConfigItem {
        /**
         * One ad source slot inside a position, with its own copy of the position and module
         * identifiers and nullable Double ecpm values.
         */
        private String adPlatform;
        private String adId;
        private int adType;
        private String adTypeName;
        private int adStyle;
        private String adProductID;
        private String adPositionID;
        private String vAdPosId;
        private String vadPosName;
        private String cpAdPosId;
        private String adPosName;
        private int adPositionType;
        private String adPositionTypeName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private int errorClickRate;
        private int screenAdCountDown;
        private long bestWaiting;
        private String recordShowCountKey;
        private int property;
        private boolean openShare;
        /**
         * Boxed, so a missing value stays null instead of becoming 0.0; callers must check it
         * before unboxing.
         */
        private Double thirdEcpm;
        private Double revealEcpm;
        private int priorityS;
        private int weightL;
        private int ecpmLimit;
        private int maxShowCount;
        private int muted;
        private boolean useIcon;
    }
}
