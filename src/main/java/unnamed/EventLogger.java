/*
 * Singleton that hands the tag and message to LogUtils.logd unchanged; LogUtils decides whether
 * anything prints.
 */
package unnamed;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * 限流日志：调试模式下输出到 Logcat
 */
public class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        LogUtils.logd(tag, msg);
    }
}
