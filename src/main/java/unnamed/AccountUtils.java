package unnamed;

import android.text.TextUtils;

import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.utils.MmkvStore;

/**
 * The launch path's account and channel state, kept in MMKV. The token is the user's token that
 * UserPrefs hands to DeviceInfoBuilder.
 */
public class AccountUtils {
    private static final String KEY_INITIALIZED = "account_initialized";
    private static final String KEY_LOGGED_IN = "account_logged_in";
    private static final String KEY_ACTIVITY_CHANNEL = "account_activity_channel";
    private static final String KEY_NATURE_CHANNEL = "account_nature_channel";
    private static final String KEY_CHANNEL_FLAG = "account_channel_flag";
    private static final String KEY_WINNING_IDEA = "account_winning_idea";
    private static final String KEY_PERSONALIZED = "account_personalized";
    private static final String KEY_PREJUDGE = "account_prejudge";
    private static final String KEY_LAUNCH_RESULT = "account_launch_result";
    private static final String KEY_AD_LOADED = "account_ad_loaded";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_ACCOUNT_TAG = "account_tag";
    private static final String KEY_GUEST = "account_guest";

    public static String getToken() {
        return DeviceInfoBuilder.getCachedValue();
    }

    public static String getUserId() {
        return getAccountId();
    }

    public static String getAccountId() {
        return MmkvStore.getStringValue(KEY_ACCOUNT_ID, "");
    }

    public static String getAccountTag() {
        return MmkvStore.getStringValue(KEY_ACCOUNT_TAG, "");
    }

    public static boolean isGuest() {
        return MmkvStore.getBoolean(KEY_GUEST, false);
    }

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

    /** A user whose activation gave no channel yet. */
    public static boolean isNewUser() {
        return TextUtils.isEmpty(MmkvStore.getStringValue(KEY_ACTIVITY_CHANNEL, ""));
    }

    public static void setActivityChannel(String channel) {
        MmkvStore.putString(KEY_ACTIVITY_CHANNEL, channel);
    }

    /** Activation has not given its channel yet: the ad flow waits for it. */
    public static boolean hasPendingChannel() {
        return !MmkvStore.getBoolean(KEY_CHANNEL_FLAG, false);
    }

    public static void setChannelFlag(boolean flag) {
        MmkvStore.putBoolean(KEY_CHANNEL_FLAG, flag);
    }

    public static void setNatureChannel(boolean nature) {
        MmkvStore.putBoolean(KEY_NATURE_CHANNEL, nature);
    }

    public static void setWinningIdea(String winningIdea) {
        MmkvStore.putString(KEY_WINNING_IDEA, winningIdea);
    }

    public static void setPersonalized(boolean personalized) {
        MmkvStore.putBoolean(KEY_PERSONALIZED, personalized);
    }

    public static void setPrejudgeResult(Boolean result) {
        MmkvStore.putBoolean(KEY_PREJUDGE, Boolean.TRUE.equals(result));
    }

    /** The first run until the server's ad-state answer turns it off. */
    public static boolean isFirstRun() {
        return !MmkvStore.getBoolean(KEY_PREJUDGE, false);
    }

    public static boolean getLaunchResult() {
        return MmkvStore.getBoolean(KEY_LAUNCH_RESULT, false);
    }

    public static void setLaunchResult(boolean result) {
        MmkvStore.putBoolean(KEY_LAUNCH_RESULT, result);
    }

    public static boolean isAdLoaded() {
        return MmkvStore.getBoolean(KEY_AD_LOADED, false);
    }
}
