package unnamed;

import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.utils.MmkvStore;

/**
 * 账号与启动状态：登录、渠道归因、预判结果等，保存在 MMKV 中；令牌即请求头中携带的令牌
 */
public class AccountUtils {
    private static final String KEY_INITIALIZED = "account_initialized";
    private static final String KEY_LOGGED_IN = "account_logged_in";
    private static final String KEY_ACTIVITY_CHANNEL = "account_activity_channel";
    private static final String KEY_NATURE_CHANNEL = "account_nature_channel";
    private static final String KEY_WINNING_IDEA = "account_winning_idea";
    private static final String KEY_CHANNEL_FLAG = "account_channel_flag";
    private static final String KEY_PREJUDGE = "account_prejudge";
    private static final String KEY_PERSONALIZED = "account_personalized";
    private static final String KEY_LAUNCH_RESULT = "account_launch_result";
    private static final String KEY_GUEST = "account_guest";
    private static final String KEY_AD_LOADED = "account_ad_loaded";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_NEW_USER = "account_new_user";

    public static boolean isInitialized() {
        return MmkvStore.getBoolean(KEY_INITIALIZED, false);
    }

    public static void setInitialized(boolean initialized) {
        MmkvStore.putBoolean(KEY_INITIALIZED, initialized);
    }

    public static boolean isLoggedIn() {
        return MmkvStore.getBoolean(KEY_LOGGED_IN, false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        MmkvStore.putBoolean(KEY_LOGGED_IN, loggedIn);
    }

    public static boolean isGuest() {
        return MmkvStore.getBoolean(KEY_GUEST, false);
    }

    public static String getToken() {
        return DeviceInfoBuilder.getCachedValue();
    }

    /** The user's id: the activity channel that attribution gave this device. */
    public static String getUserId() {
        return MmkvStore.getStringValue(KEY_ACTIVITY_CHANNEL, "");
    }

    public static void setActivityChannel(String activityChannel) {
        MmkvStore.putString(KEY_ACTIVITY_CHANNEL, activityChannel);
    }

    public static String getAccountId() {
        return MmkvStore.getStringValue(KEY_ACCOUNT_ID, "");
    }

    public static String getAccountTag() {
        return MmkvStore.getStringValue(KEY_WINNING_IDEA, "");
    }

    public static void setWinningIdea(String winningIdea) {
        MmkvStore.putString(KEY_WINNING_IDEA, winningIdea);
    }

    public static void setNatureChannel(boolean natureChannel) {
        MmkvStore.putBoolean(KEY_NATURE_CHANNEL, natureChannel);
    }

    public static boolean isNewUser() {
        return MmkvStore.getBoolean(KEY_NEW_USER, false);
    }

    public static boolean hasPendingChannel() {
        return MmkvStore.getBoolean(KEY_CHANNEL_FLAG, false);
    }

    public static void setChannelFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_CHANNEL_FLAG, flag);
    }

    /** The prejudge result of the server: ads start from it. */
    public static boolean isFirstRun() {
        return MmkvStore.getBoolean(KEY_PREJUDGE, false);
    }

    public static void setPrejudgeResult(boolean result) {
        MmkvStore.putBoolean(KEY_PREJUDGE, result);
    }

    public static void setPersonalized(boolean personalized) {
        MmkvStore.putBoolean(KEY_PERSONALIZED, personalized);
    }

    public static boolean isAdLoaded() {
        return MmkvStore.getBoolean(KEY_AD_LOADED, false);
    }

    public static boolean getLaunchResult() {
        return MmkvStore.getBoolean(KEY_LAUNCH_RESULT, false);
    }

    public static void setLaunchResult(boolean result) {
        MmkvStore.putBoolean(KEY_LAUNCH_RESULT, result);
    }
}
