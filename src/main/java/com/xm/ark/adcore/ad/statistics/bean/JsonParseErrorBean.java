/*
 * Report for a locally cached config that failed to parse, carrying the position id and the raw
 * content.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 本地缓存的配置解析失败
 */
public class JsonParseErrorBean extends StatisticsAdJsonBean {
    public String positionId;
    public String content;
}
