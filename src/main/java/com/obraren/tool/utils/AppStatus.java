/*
 * A single process-wide flag. volatile makes a write on one thread visible to readers on other
 * threads. The flag reads false until setForeground is first called.
 */
package com.obraren.tool.utils;

/**
 * 应用是否在前台（由 ActivityTracker 维护）
 */
public class AppStatus {
    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
