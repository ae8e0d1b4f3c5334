/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): called members only. */
package com.kwad.sdk.api;

import android.app.Activity;

/** A full-screen video shown over the activity: it plays to the end at once; the close button dismisses it. */
public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayStart();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onSkippedVideo();

        void onPageDismiss();

        void onAdClicked();
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        PlainAd.showOver(activity, v -> listener.onAdClicked(), listener::onPageDismiss);
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
    }
}
