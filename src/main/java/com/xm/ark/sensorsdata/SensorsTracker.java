/*
 * Singleton that keeps a shared set of common properties. Each event is a fresh JSON object that
 * holds a copy of those properties followed by the event's own properties, and it is passed to
 * SensorsDataUploader. Registering merges into the shared set under its lock, then uploads the
 * given object directly.
 */
package com.xm.ark.sensorsdata;

import org.json.JSONObject;

/**
 * 内部埋点：事件属性并入已登记的公共属性（应用、版本信息）后加密上传；
 * 登记应用信息时上传属性，登记版本信息时上传带标记的属性。
 */
public class SensorsTracker {
    private static final SensorsTracker INSTANCE = new SensorsTracker();
    private final JSONObject superProperties = new JSONObject();

    public static SensorsTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        // Copying under the lock keeps a concurrent register from changing the shared set
        // mid-copy.
        synchronized (superProperties) {
            StatisticsDataAUtils.copyJson(superProperties, event);
        }
        if (properties != null) {
            StatisticsDataAUtils.copyJson(properties, event);
        }
        SensorsDataUploader.getInstance().uploadEvent(eventName, event);
    }

    public void trackEvent(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    /**
     * Sends the properties as given, without the common properties.
     */
    public void report(JSONObject properties) {
        SensorsDataUploader.getInstance().upload(properties);
    }

    public void registerAppInfo(JSONObject appInfo) {
        synchronized (superProperties) {
            StatisticsDataAUtils.copyJson(appInfo, superProperties);
        }
        SensorsDataUploader.getInstance().upload(appInfo);
    }

    public void registerVersionInfo(JSONObject versionInfo) {
        synchronized (superProperties) {
            StatisticsDataAUtils.copyJson(versionInfo, superProperties);
        }
        SensorsDataUploader.getInstance().uploadWithFlag(versionInfo);
    }
}
