package unnamed;

/**
 * The app's mode: limited (review) mode hides the optional section and the cash on the data-usage
 * page. Nothing in the program turns it on, so the full mode runs.
 */
public class AppModeConfig {
    private static boolean limitedMode;
    private static boolean usageAccessState;

    public static boolean isLimitedMode() {
        return limitedMode;
    }

    public static boolean hasUsageAccessState() {
        return usageAccessState;
    }
}
