/*
 * Static logging helpers for file downloads that send every level through logInternal, which
 * filters by priority, builds a tag from the caller's class and writes through android.util.Log.
 * WARN and ERROR always pass, while DEBUG, INFO and VERBOSE pass only while debugEnabled is true.
 * Callers may pass either an instance or a Class as the tag source.
 */
package unnamed;

import android.util.Log;

@SuppressWarnings({"unused", "WeakerAccess"})
public class FileDownloadLogger {
    // Global switch read on every call; setting it to true lets priorities below WARN through.
    public static boolean debugEnabled = false;

    public static void error(Object object, String msg, Object... args) {
        log(Log.ERROR,
            object,
            msg,
            args);
    }

    public static void warn(Object object, String msg, Object... args) {
        log(Log.WARN,
            object,
            msg,
            args);
    }

    public static void info(Object object, String msg, Object... args) {
        log(Log.INFO,
            object,
            msg,
            args);
    }

    // This is the only entry point that forwards a throwable; the other levels pass null for it.
    public static void errorWithThrowable(Object object, Throwable error, String msg,
                                          Object... args) {
        logInternal(Log.ERROR,
                    object,
                    error,
                    msg,
                    args);
    }

    public static void debug(Object object, String msg, Object... args) {
        log(Log.DEBUG,
            object,
            msg,
            args);
    }

    // A Class argument is used as is, any other object gives its runtime class, so passing
    // MyTask.class or a MyTask instance both give the tag "FileDownloader.MyTask". A null object
    // reaches getClass and throws.
    private static String buildTag(final Object object) {
        final Class<?> type;
        if (object instanceof Class<?>) {
            type = (Class<?>) object;
        } else {
            type = object.getClass();
        }
        return "FileDownloader." + type.getSimpleName();
    }

    public static void verbose(Object object, String msg, Object... args) {
        log(Log.VERBOSE,
            object,
            msg,
            args);
    }

    private static void log(int priority, Object object, String msg, Object... args) {
        logInternal(priority, object, null, msg, args);
    }

    private static void logInternal(int priority, Object object, Throwable error, String msg,
                                    Object... args) {
        // Priorities at or above Log.WARN skip the flag check, so warnings and errors are logged
        // even in release setups.
        final boolean isLoggable = (priority >= Log.WARN || debugEnabled);
        if (!isLoggable) return;
        Log.println(priority, buildTag(object), com.liulishuo.filedownloader.util.FileDownloadUtils.formatString(msg, args));
        // The stack trace goes to standard error through printStackTrace, not into the Log line
        // written above.
        if (error != null) {
            error.printStackTrace();
        }
    }
}
