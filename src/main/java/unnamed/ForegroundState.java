package unnamed;

/**
 * 应用本次启动后是否曾有界面可见
 */
public class ForegroundState {
    private static volatile boolean active;

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
