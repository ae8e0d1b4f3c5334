/*
 * Stand-in for SensorsAnalyticsProxy, which the served Sensors SDK (6.0.0) does not hold: a plain
 * holder of the SensorsDataAPI instance that SensorsStatistics.installProxies puts in its place.
 */
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {
    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}
