/*
 * isForeground asks AppStatus live each time. wasForegroundRecently only returns the flag last
 * passed to setActive, which is false until it is first set.
 */
package unnamed;

import com.obraren.tool.utils.AppStatus;

/**
 * 前台状态：当前是否在前台，本次启动后是否曾有界面可见
 */
public class ForegroundState {
    private static volatile boolean active;

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isForeground() {
        return AppStatus.isForeground();
    }

    public static boolean wasForegroundRecently() {
        return active;
    }
}
