/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): called members only. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** A splash ad: its view is the plain ad; on screen it starts, a tap is the click and ends it. */
public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onSkippedAd();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return PlainAd.plainView(context, listener::onAdShowStart, v -> {
            listener.onAdClicked();
            listener.onAdShowEnd();
        });
    }
}
