/*
 * Writes to Logcat only if test mode from NetworkChecker was on at the last init(); before init()
 * nothing is logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.obraren.tool.utils.NetworkChecker;

/**
 * 调试日志：测试模式下输出到 Logcat
 */
public class DebugLog {
    private static final String TAG = "DebugLog";
    private static volatile boolean enabled;

    public static void init() {
        // Read once here; a later change needs another init call.
        enabled = NetworkChecker.isEnabled();
    }

    public static void print(Context context, String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
