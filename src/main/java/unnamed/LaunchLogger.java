/*
 * Keeps launch-step log lines in a static buffer or writes them at once, depending on a flag that
 * init reads. log and flush take the same class lock, so buffering and draining never interleave.
 */
package unnamed;

import android.util.Log;

import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动日志：记下启动各步，测试模式下同时输出到 Logcat；flush 时一并输出尚未输出的记录
 */
public class LaunchLogger {
    private static final List<String> pending = new ArrayList<>();
    /**
     * False until init runs, so lines logged before init are buffered even when logging is
     * enabled.
     */
    private static volatile boolean enabled;

    public static void init() {
        enabled = NetworkChecker.isEnabled();
    }

    public static synchronized void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        } else {
            pending.add(tag + ": " + msg);
        }
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void logValue(String value, String tag) {
        log(tag, String.valueOf(value));
    }

    public static void saveFlag(String key, boolean flag) {
        MmkvStore.putBoolean(key, flag);
    }

    /**
     * Writes buffered lines under tag Logger2 and empties the buffer. Lines logged later start a
     * new buffer, and nothing is written when the buffer is empty.
     */
    public static synchronized void flush() {
        for (String line : pending) {
            Log.i("Logger2", line);
        }
        pending.clear();
    }
}
