/*
 * Gates each logging call on a level read into one shared static LogLevelFilter and, when the
 * call's Log priority passes, builds the message through buildMessage. logDebug and logThrowable
 * pass no caller, so their message is just the tag; logError and logInfo pass the caller, which
 * adds its class and calling method names.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.obraren.step_obraren.StringDecoder;

public final class CrashLogger {

    public final static String TAG = StringDecoder.decode("");
    /**
     * Created once when the class loads, so the level it reads stays fixed for the life of the
     * process.
     */
    private static LogLevelFilter filter = new LogLevelFilter();

    public static final void logDebug(String selfTAG, String log) {
        if (filter.isLoggable(Log.DEBUG)){
            buildMessage(selfTAG, null);
        }
    }

    public static final void logError(String selfTAG, String log, Object caller) {
        if (filter.isLoggable(Log.ERROR)){
            buildMessage(selfTAG, caller);
        }
    }

    public static final String stackTraceOf(Throwable throwable) {
        // Log.getStackTraceString returns an empty string for a null throwable.
        return Log.getStackTraceString(throwable);
    }


    private static final String buildMessage(String logMessage, Object caller) {
        String result = StringDecoder.decode("");
        try {
            if (caller != null) {
                Class<?> clazz = caller.getClass();
                String className = clazz.getName();
                result += className;
                result += StringDecoder.decode("");
                // Frame 0 is buildMessage and frame 1 is logError or logInfo, so index 2 is the
                // method that called them; a shorter stack throws, and the catch keeps the partial
                // text.
                String methodName = new Exception().getStackTrace()[2].getMethodName();
                result += methodName;
                result += StringDecoder.decode("");
            }
            result += logMessage;
        } catch (Exception e) {
            //ignoring
        }
        return result;
    }

    public static final void logThrowable(String selfTAG, String log, Throwable throwable) {
        if (filter.isLoggable(Log.ERROR)){
            buildMessage(selfTAG, null);
        }
    }

    public static final void logInfo(String selfTAG, String log, Object caller) {
        if (filter.isLoggable(Log.INFO)){
            buildMessage(selfTAG, caller);
        }
    }
}
