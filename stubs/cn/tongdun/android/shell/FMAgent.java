package cn.tongdun.android.shell;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;

/**
 * Stand-in for the Tongdun risk SDK's agent (not served): init answers the callback with a device
 * token made from the device's Android id and the environment; the options are accepted.
 */
public final class FMAgent {
    public static final String ENV_PRODUCTION = "production";
    public static final String OPTION_INSTALLPACKAGES_ENABLE = "installpackages";
    public static final String OPTION_SENSOR_ENABLE = "sensor";

    public interface Callback {
        void onResult(String ruleResult);
    }

    public static void initWithCallback(Context context, String env, Map<String, Boolean> options, Callback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onResult(env + ":" + androidId);
    }
}
