/*
 * Keeps two counters in the private "rommatch" preferences file. The add methods are
 * package-private, so only this package's trackers raise them, while reads and clear are public.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 引导页关闭次数与修复未完成次数，存在 SharedPreferences 里。
 */
public final class PermissionStore {
    private static final String COUNT = "guide_count";
    private static final String REPAIR_COUNT = "repair_count";

    private PermissionStore() {
    }

    private static SharedPreferences prefs() {
        return ThemeConfig.getInstance().getContext().getSharedPreferences("rommatch", Context.MODE_PRIVATE);
    }

    public static int getCount() {
        return prefs().getInt(COUNT, 0);
    }

    public static int getRepairCount() {
        return prefs().getInt(REPAIR_COUNT, 0);
    }

    static void addCount() {
        // apply writes to disk in the background but updates the in-memory value at once, so an
        // immediate getCount sees the new number.
        prefs().edit().putInt(COUNT, getCount() + 1).apply();
    }

    static void addRepairCount() {
        prefs().edit().putInt(REPAIR_COUNT, getRepairCount() + 1).apply();
    }

    public static void clear() {
        // Removes both counters and anything else in the file.
        prefs().edit().clear().apply();
    }
}
