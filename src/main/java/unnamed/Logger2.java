package unnamed;

import android.util.Log;

import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.RootChecker;

/**
 * The launch path's log: lines go to logcat while the debug switch (RootChecker) is on; flags and
 * values are kept in MMKV for the next start.
 */
public class Logger2 {
    private static final String TAG = "Launch";
    private static final StringBuilder pending = new StringBuilder();
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static void info(String tag, String message) {
        log(tag, message);
    }

    public static void log(String tag, String message) {
        synchronized (pending) {
            pending.append(tag).append(' ').append(message).append('\n');
        }
        if (initialized && RootChecker.isRooted()) {
            Log.i(TAG, tag + " " + message);
        }
    }

    public static void logValue(String value, String key) {
        MmkvStore.putString(TAG + key, value);
    }

    public static void saveFlag(String key, boolean flag) {
        MmkvStore.putBoolean(TAG + key, flag);
    }

    /** Hands the lines kept so far to logcat and clears them. */
    public static void flush() {
        synchronized (pending) {
            if (pending.length() > 0) {
                Log.i(TAG, pending.toString());
                pending.setLength(0);
            }
        }
    }
}
