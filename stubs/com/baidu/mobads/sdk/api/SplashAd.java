/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

/** A splash ad: load fetches it (or fails for an empty placement), show puts the plain ad into the container; a tap is the click, then it is dismissed. */
public class SplashAd extends PlainAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        super(context, placeId);
        this.listener = listener;
    }

    public void load() {
        deliver(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, () -> listener.onAdFailed("no ad"));
    }

    public void show(ViewGroup container) {
        android.view.View view = plainView(container.getContext());
        view.setOnClickListener(v -> {
            listener.onAdClick();
            container.removeView(view);
            listener.onAdDismissed();
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdPresent();
    }

    public void destroy() {
    }
}
