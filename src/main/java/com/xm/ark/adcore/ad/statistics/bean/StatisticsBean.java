package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 可上报的统计对象
 */
public class StatisticsBean {
}
