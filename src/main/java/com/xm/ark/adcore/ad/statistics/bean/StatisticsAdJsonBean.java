/*
 * Statistics object reported as one JSON whole, adding a tag and an error message.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 以json整体上报的广告统计对象
 */
public class StatisticsAdJsonBean extends StatisticsBean {
    public String tag;
    public String errorMessage;
}
