/* Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro, not served): called members only. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Starts the SDK; an app id is required, as the real SDK requires one. */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        PlainAd.MAIN.post(() -> {
            if (adConfig == null || TextUtils.isEmpty(adConfig.appId)) {
                callback.fail(4000, "appId is empty");
                return;
            }
            config = adConfig;
            callback.success();
        });
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null && adConfig != null) {
            config.data = adConfig.data;
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
