/*
 * Error report that adds type, title and message fields to the JSON statistics fields.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 错误上报
 */
public class ErrorStatisticsBean extends StatisticsAdJsonBean {
    public String errorType;
    public String errorTitle;
    public String errorMsg;
}
