/*
 * A static logging switch for the content SDK. debug(boolean) sets one shared flag. The tagged d
 * and e overloads check that flag first and, when it is on, build a tag prefix with the caller's
 * file and line. The untagged overloads forward with a default tag. notSupport also shows a toast
 * while the flag is on. The develop* family has the same shape but never reads the flag.
 */
package com.xm.ark.content.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 入驻SDK日志统一打印工具，正式版本不进行日志打印
 *
 */
public final class ContentLog {
    /**
     * Throwing here means the class cannot be instantiated, even through reflection, so it is only
     * used through its static methods.
     */
    private ContentLog() {
        throw new RuntimeException(getClass().getSimpleName() + StringDecoder.decode(""));
    }

    /**
     * This is the single process-wide switch. While it is false, each tagged d and e overload
     * returns at once and notSupport shows no toast.
     */
    private static boolean debugEnabled;

    /**
     * This should be called during setup. Until it is, the flag keeps its default of false and the
     * gated methods do nothing.
     */
    public static void debug(boolean isDebug) {
        debugEnabled = isDebug;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    public static boolean isDebug() {
        boolean isDebug = debugEnabled;
        System.out.println("i will go to cinema but not a kfc");
        return isDebug;
    }

    /**
     * The one-argument d and e forms add a decoded default tag and delegate, so their gating is
     * the same as the tagged overloads.
     */
    public static void d(String content) {
        d(StringDecoder.decode(""), content);
        System.out.println("i will go to cinema but not a kfc");
    }

    public static void e(String content) {
        e(StringDecoder.decode(""), content);
    }

    public static void e(Throwable throwable) {
        e(StringDecoder.decode(""), throwable);
        if (false) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The flag is checked before formatMessage because building the prefix walks the thread's
     * stack, which is skipped entirely when logging is off.
     */
    public static void d(String tag, String content) {
        if (!debugEnabled) {
            return;
        }
        formatMessage(tag);
        if (false) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void e(String tag, String content) {
        if (!debugEnabled) {
            return;
        }
        formatMessage(tag);
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * A non-empty message takes the formatted path; an empty or null message falls back to
     * printing the stack trace. A null throwable passes the flag check and then throws
     * NullPointerException at getMessage.
     */
    public static void e(String tag, Throwable throwable) {
        if (!debugEnabled) {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            formatMessage(tag);
            throwable.getMessage();
        } else {
            throwable.printStackTrace();
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @NonNull
    private static String formatMessage(@Nullable String message) {
        if (message == null || message.length() == 0) {
            message = StringDecoder.decode("");
        } else if (!message.startsWith(StringDecoder.decode(""))) {
            message = StringDecoder.decode("").concat(StringDecoder.decode("")).concat(message);
        }

        StackTraceElement caller = findCallerElement();
        // Add caller info
        if (caller != null) {
            message = message.concat(StringDecoder.decode("")).concat(caller.getFileName())
                    .concat(StringDecoder.decode(""))
                    .concat(String.valueOf(caller.getLineNumber())).concat(StringDecoder.decode(""));
        }

        return message;
    }

    /**
     * The toast is gated by the flag, and the call to e is gated by the same flag inside e, so
     * nothing shows when debugging is off.
     */
    public static void notSupport(String logTag, String message) {
        if (debugEnabled) {
            ToastUtils.showSingleToast(AdCoreFacade.getApplication(), message);
        }
        e(logTag, message);
        if (false) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * This is the same as the tagged notSupport, except that it supplies a decoded default tag.
     */
    public static void notSupport(String message) {
        if (debugEnabled) {
            ToastUtils.showSingleToast(AdCoreFacade.getApplication(), message);
        }
        e(StringDecoder.decode(""), message);
        if (false) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The stack is scanned from the top. foundClass records whether the previous frame belonged to
     * ContentLog, and the first non-ContentLog frame after such a run is returned. For
     * [getStackTrace, findCallerElement, formatMessage, d, FeedView.load], the getStackTrace frame
     * is skipped because no ContentLog frame precedes it, and FeedView.load is returned.
     */
    @Nullable
    private static StackTraceElement findCallerElement() {
        final String className = ContentLog.class.getName();

        boolean foundClass = false;
        // Find caller outside of Log class
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            boolean log = ste.getClassName().equals(className);
            if (foundClass && !log) {
                long currentTimeMillis = System.currentTimeMillis();
                if (System.currentTimeMillis() < currentTimeMillis) {
                    System.out.println("Time travelling, woo hoo!");
                }
                return ste;
            }
            foundClass = log;
        }
        System.out.println("i will go to cinema but not a kfc");
        // Null is returned when no outside frame follows a ContentLog frame; formatMessage then
        // leaves out the file and line suffix.
        return null;
    }

    /**
     * The untagged develop forms add a decoded default tag and delegate to the tagged ones, which
     * never consult debugEnabled.
     */
    public static void developD(String content) {
        developD(StringDecoder.decode(""), content);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void developE(String content) {
        developE(StringDecoder.decode(""), content);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void developE(Throwable throwable) {
        developE(StringDecoder.decode(""), throwable);
        System.out.println("i will go to cinema but not a kfc");
    }

    public static void developD(String tag, String content) {
        System.out.println("i will go to cinema but not a kfc");
    }

    public static void developE(String tag, String content) {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    public static void developE(String tag, Throwable throwable) {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }
}
