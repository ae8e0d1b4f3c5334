/*
 * Eager singleton whose release frees the shared AccessibilityHelper first, then ThemeConfig; it
 * holds no state of its own.
 */
package unnamed;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.test.rommatch.util.ThemeConfig;

/**
 * 一次权限修复会话：列表页关闭时放开修复 SDK 与进度框。
 */
public final class PermissionSession {
    private static final PermissionSession INSTANCE = new PermissionSession();

    public static PermissionSession getInstance() {
        return INSTANCE;
    }

    public void release() {
        AccessibilityHelper.getInstance().release();
        ThemeConfig.getInstance().release();
    }
}
