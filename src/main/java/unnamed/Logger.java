/*
 * Package-private helpers that put the method name before the message, logging at info level, or
 * at error level with the throwable.
 */
package unnamed;

import android.util.Log;

/**
 * UROI 统计的日志
 */
final class Logger {

    static void logMessage(String tag, String method, String msg) {
        Log.i(tag, method + ": " + msg);
    }

    static void logException(String tag, String method, String msg, Throwable t) {
        Log.e(tag, method + ": " + msg, t);
    }
}
