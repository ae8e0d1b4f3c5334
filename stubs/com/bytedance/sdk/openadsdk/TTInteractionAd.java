/* Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro, not served): called members only. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** An interstitial: shown over the activity; tapping it is a click, the close button dismisses it. */
public class TTInteractionAd extends PlainAd {
    private AdInteractionListener listener;

    TTInteractionAd(AdSlot slot) {
        super(slot);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        showOver(activity, v -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener != null) listener.onAdDismiss();
        });
        if (listener != null) listener.onAdShow();
    }
}
