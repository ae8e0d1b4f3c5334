/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/** A full-screen video: shown over the screen, its "video" ends at once; the close button ends it. */
public class FullScreenVideoAd extends PlainAd {
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String placeId, FullScreenVideoAdListener listener, boolean cacheVideo) {
        super(context, placeId);
        this.listener = listener;
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onAdSkip(float playScale);

        void onVideoDownloadFailed();

        void onAdLoaded();

        void playCompletion();
    }

    public void load() {
        deliver(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdFailed("no ad"));
    }

    public void show() {
        showOver(context instanceof Activity ? (Activity) context : null, v -> listener.onAdClick(), () -> listener.onAdClose(1f));
        listener.onAdShow();
        listener.playCompletion();
    }
}
