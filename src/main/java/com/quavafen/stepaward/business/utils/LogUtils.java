/*
 * Thin static wrappers that send info and error messages to Log.i and Log.e.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
}
