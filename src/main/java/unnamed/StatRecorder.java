/*
 * Interface for buffered stat reporting: an int passed to the callback goes straight to
 * scheduleFlush as the window id.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 缓存统计事件，定时或攒够数量后上传
 */
interface StatRecorder extends IntCallback {

    void scheduleFlush(int windowId);

    void flush();

    void report(String descriptor, JSONObject info);

    /** 缓存中仍有待传事件时由 StatHandler 回调，安排下一次上传 */
    @Override
    default void onResult(int val) {
        scheduleFlush(val);
    }
}
