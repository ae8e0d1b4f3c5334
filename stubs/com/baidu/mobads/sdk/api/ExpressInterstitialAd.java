/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/** A template interstitial: shown over the activity; the close button ends it. */
public class ExpressInterstitialAd extends PlainAd {
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String placeId) {
        super(context, placeId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        deliver(() -> {
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onNoAd(BaiduNativeManager.NO_AD, "no ad"));
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        showOver(activity, v -> listener.onAdClick(), listener::onAdClose);
        listener.onADExposed();
    }
}
