/*
 * Gates debug logging. Each tag-taking method first asks isEnablePrintLog, which is false until
 * setDebug(true) and then defers to LogManagement's per-tag switch. Tags are normalized by fixTag
 * to carry a fixed prefix. The loge and logi overloads taking writeToFile append a tag-and-message
 * line to the log test file in the background through FileUtil, and loge with a Throwable prints a
 * stack trace. saveLocal hands out a WriteLogger for a separate file.
 */
package com.xm.ark.base.utils.log;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

public class LogUtils {

    private static final String DEFAULT_LOG_TAG = StringDecoder.decode("");

    /**
     * Chunk length logd uses when stepping through long messages.
     */
    public static final int MAX_LOG_CHAR_COUNT = 4000;
    /**
     * Plain static flag, false by default; setDebug(true) switches logging on for all tags
     * LogManagement doesn't disable.
     */
    private static boolean sDebug = false;

    /**
     * A null or empty tag is replaced by a fixed tag. A tag already starting with DEFAULT_LOG_TAG
     * is returned unchanged so the prefix is never doubled, and any other tag gets a prefix
     * prepended.
     */
    private static String fixTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            String s = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return s;
        }

        if (tag.startsWith(DEFAULT_LOG_TAG)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return tag;
        } else {
            String s = StringDecoder.decode("") + tag;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        }
    }

    private static boolean isEnablePrintLog(String tag) {
        if (sDebug) {
            // Even in debug mode, a tag LogManagement reports as disabled stays silent.
            boolean result = !LogManagement.getInstance().isDisEnable(tag);
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }

    public static boolean isLogEnable() {
        boolean b = sDebug;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }

    public static void logd(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            fixTag(tag);
            if (msg == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            if (msg.length() > MAX_LOG_CHAR_COUNT) {
                // Steps through the message 4000 characters at a time: a 9000-character message
                // drops to 5000, then 1000, and the loop stops there.
                while (msg.length() > MAX_LOG_CHAR_COUNT) {
                    msg.substring(0, MAX_LOG_CHAR_COUNT);
                    msg = msg.substring(MAX_LOG_CHAR_COUNT);
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void loge(String tag, String msg) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void loge(String tag, Throwable throwable) {
        if (isEnablePrintLog(tag)) {
            // Only a throwable without a message has its stack trace printed. A null throwable
            // throws NullPointerException once logging is enabled for the tag.
            if (throwable.getMessage() == null) {
                throwable.printStackTrace();
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void loge(String tag, String msg, boolean writeToFile) {
        if (isEnablePrintLog(tag)) {
            // Reassigned so the line written to file carries the normalized tag.
            tag = fixTag(tag);
            if (msg == null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            if (writeToFile) {
                // Queued for a background write rather than written inline. The line joins tag and
                // message with decoded separators and ends in CRLF.
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE,
                        StringDecoder.decode("") + tag + StringDecoder.decode("") + msg + "\r\n");
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void logi(String tag, String msg) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public static void logi(String tag, String msg, boolean writeToFile) {
        if (isEnablePrintLog(tag)) {
            // Same normalization and file format as the three-argument loge.
            tag = fixTag(tag);
            if (msg == null) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            if (writeToFile) {
                FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE,
                        StringDecoder.decode("") + tag + StringDecoder.decode("") + msg + "\r\n");
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void logv(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            fixTag(tag);
            if (msg == null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void logw(String tag, String msg) {
        if (isEnablePrintLog(tag)) {
            fixTag(tag);
            if (msg == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds a new WriteLogger on each call; a null or empty name falls back to that class's
     * default file.
     */
    public static WriteLogger saveLocal(@Nullable String fileName) {
        WriteLogger writeLogger = new WriteLogger(fileName);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return writeLogger;
    }

    public static void setDebug(boolean b) {
        // Not volatile, so a change made on one thread may not be seen at once by logging calls on
        // others.
        sDebug = b;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
