/* Stand-in for the Shuzilm (数盟) device-id SDK (cn.shuzilm.core, not served): called members only. */
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Gives this device's ids: the same device and app key always get the same id, as a fingerprint would. */
public class Main {
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
    }

    private static String deviceId(Context context, String kind) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = kind + "|" + appKey + "|" + androidId;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The device's query id (CDID), given on the main thread; nothing before init. */
    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.handler(appKey == null ? null : deviceId(context, "cdid")));
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(appKey == null ? null : deviceId(context, "oaid"));
    }
}
