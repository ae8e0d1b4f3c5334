package unnamed;

import com.obraren.tool.utils.AppStatus;

/**
 * 应用状态：隐私授权、ADX 下载开关、广告结果、服务端状态标记、前后台
 */
public class AppStateChecker {
    private static boolean privacyAgreed;
    private static String privacyInfo = "";
    private static boolean adxDownloadEnabled = true;
    private static String adResult = "";
    private static boolean flag;
    private static String state = "";
    private static boolean reviewMode;
    private static boolean silentMode;

    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void setPrivacyInfo(String info) {
        privacyInfo = info;
    }

    public static void setAdxDownloadEnabled(boolean enabled) {
        adxDownloadEnabled = enabled;
    }

    public static String getAdResult() {
        return adResult;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static boolean isFlagSet() {
        return flag;
    }

    public static String getState() {
        return state;
    }

    public static boolean isReviewMode() {
        return reviewMode;
    }

    public static boolean isSilentMode() {
        return silentMode;
    }

    public static boolean getForegroundState() {
        return AppStatus.isForeground();
    }

    public static boolean getBackgroundState() {
        return !AppStatus.isForeground();
    }
}
