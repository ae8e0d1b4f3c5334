/*
 * Passes debug messages straight to Log.d under the caller's tag.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLogger {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
}
