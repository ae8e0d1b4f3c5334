package unnamed;

import org.json.JSONObject;

/**
 * 交给 SensorsReporter 的事件；不设事件名时表示上传缓存
 */
public final class SensorsEvent {
    private String eventName;
    private JSONObject properties;

    public SensorsEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public SensorsEvent setProperties(JSONObject properties) {
        this.properties = properties;
        return this;
    }

    public SensorsEvent build() {
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getProperties() {
        return properties;
    }
}
