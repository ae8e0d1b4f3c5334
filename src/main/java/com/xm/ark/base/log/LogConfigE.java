/*
 * Log categories that LogManagement can switch on one by one, each identified by its enum name.
 */
package com.xm.ark.base.log;

/**
 * 可单独开关的日志类别
 */
public enum LogConfigE {
    USER_TAG, AD_LOAD, HIGH_ECPM, AD_SOURCE, NET_REQUEST, AD_STATIST_LOG, AD_STAT_UPLOAD_TAG,
    RECORD_AD_SHOW_COUNT, INNER_SENSORS_DATA, WIND_CONTROL, PUSH, BEHAVIOR, PLUGIN,
    AD_LOADER_INTERCEPT, AD_CACHE_NOTIFY;

    /**
     * getValue and getDesc both return the enum name, and LogManagement matches tags against
     * getValue.
     */
    public String getValue() {
        return name();
    }

    public String getDesc() {
        return name();
    }
}
