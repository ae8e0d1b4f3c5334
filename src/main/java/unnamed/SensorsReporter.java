package unnamed;

import android.content.Context;

import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * 统计事件的发送器：事件交给缓存控制器入库、批量上传
 */
public final class SensorsReporter {
    private static volatile SensorsReporter instance;
    private final StatCacheNetController controller;

    private SensorsReporter(Context context) {
        controller = new StatCacheNetController(context.getApplicationContext());
    }

    public static SensorsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorsReporter.class) {
                if (instance == null) {
                    instance = new SensorsReporter(context);
                }
            }
        }
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        controller.send(eventName, properties);
    }

    public void reportEvent(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    /** 带事件名的事件入缓存；空事件表示把缓存立即上传 */
    public void track(SensorsEvent event) {
        if (event.getEventName() != null) {
            track(event.getEventName(), event.getProperties());
        } else {
            flush();
        }
    }

    public void flush() {
        controller.flush();
    }
}
