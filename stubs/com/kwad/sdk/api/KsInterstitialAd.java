/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): called members only. */
package com.kwad.sdk.api;

import android.app.Activity;

/** An interstitial shown over the activity: its "video" plays to the end at once; the close button closes it. */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onPageDismiss();

        void onAdClosed();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        PlainAd.showOver(activity, v -> listener.onAdClicked(), () -> {
            listener.onAdClosed();
            listener.onPageDismiss();
        });
        listener.onAdShow();
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
    }
}
