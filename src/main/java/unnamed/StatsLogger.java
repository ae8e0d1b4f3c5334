/*
 * Eagerly created singleton whose log method passes tag and message unchanged to LogUtils.logd.
 */
package unnamed;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * 奖励限流日志：调试模式下输出到 Logcat
 */
public class StatsLogger {
    private static final StatsLogger INSTANCE = new StatsLogger();

    public static StatsLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        LogUtils.logd(tag, msg);
    }
}
