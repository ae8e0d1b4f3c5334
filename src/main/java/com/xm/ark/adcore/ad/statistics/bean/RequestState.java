/*
 * Per-request session state: the position config, timings, the statistics bean, request and fill
 * counters, and whether the result has been reported. Lombok generates the accessors.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

import lombok.Data;

/**
 * 一次广告请求（一个会话）的请求、填充与上报状态
 */
@Data
public class RequestState {
    private PositionConfigBean positionConfig;
    private long configRequestTime;
    private long startTime;
    private StatisticsAdBean statisticsBean;
    private int requestCount;
    private int fillCount;
    private boolean reported;
    private String requestType;

    /**
     * 本次请求的结果已上报
     */
    public boolean isCompleted() {
        // Reads the same flag as the generated isReported.
        return reported;
    }
}
