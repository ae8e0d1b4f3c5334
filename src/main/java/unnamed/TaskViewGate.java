/*
 * Holds one static flag, false by default, that callers read through isEnabled.
 */
package unnamed;

/**
 * 网页任务计时条的开关：关上时不显示计时条
 */
public class TaskViewGate {
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
