/* Stand-in for the Shumei anti-fraud device-id SDK (com.ishumei.smantifraud, not served): called members only. */
package com.ishumei.smantifraud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

/** Gives this device's Shumei id (smid): the same device and organisation always get the same id. */
public class SmAntiFraud {
    private static String deviceId;
    private static IServerSmidCallback callback;

    public static class SmOption {
        String organization;
        String appId;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
        }

        public void setNotCollect(Set<String> items) {
        }
    }

    public interface IServerSmidCallback {
        void onError(int errorCode);

        void onSuccess(String deviceId);
    }

    public static void create(Context context, SmOption option) {
        if (option == null || TextUtils.isEmpty(option.appId)) {
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = option.organization + "|" + option.appId + "|" + androidId;
        deviceId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(deviceId);
            }
        });
    }

    public static void registerServerIdCallback(IServerSmidCallback serverSmidCallback) {
        callback = serverSmidCallback;
    }

    public static String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }
}
