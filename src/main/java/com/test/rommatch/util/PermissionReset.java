/*
 * Wraps AccessibilityHelper's shared instance so callers can reset it without touching the SDK
 * directly.
 */
package com.test.rommatch.util;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;

public final class PermissionReset {
    private PermissionReset() {
    }

    /** 新一轮修复前清掉修复 SDK 记下的各权限状态。 */
    public static void reset() {
        AccessibilityHelper.getInstance().reset();
    }
}
