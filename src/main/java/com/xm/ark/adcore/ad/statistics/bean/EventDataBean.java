/*
 * Summary report for one ad position use, covering strategy, eCPM, show result, cache state,
 * timings and counts. Lombok generates the accessors, and its equals and hashCode also call the
 * superclass versions.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 一次广告位使用（准备、获取、展示）的汇总统计
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EventDataBean extends StatisticsAdBaseBean {
    private String stgId;
    private String stgName;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private double adEcpm;
    private double adEcpmReveal;
    private boolean showSuccess;
    private int showCode;
    private String showMessage;
    private int cacheState;
    private long prepareTime;
    private long getTime;
    private boolean hasAd;
    private String adScene;
    private int eventCount;
    private long eventTake;
    private int requestCount;
    private int fillCount;
    private int showCount;

    /**
     * Capitalized alias for the parent's setvAdPosId, so either setter name fills the same field.
     */
    public void setVAdPosId(String vAdPosId) {
        setvAdPosId(vAdPosId);
    }

    public void setVAdPosName(String vAdPosName) {
        setvAdPosName(vAdPosName);
    }
}
