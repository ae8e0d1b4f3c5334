/* Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro, not served): called members only. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A self-rendered ad: its material is the title "Ad" and the plain ad view; clicks on the registered views are reported. */
public class TTNativeAd extends PlainAd {
    private final Context context;

    TTNativeAd(Context context, AdSlot slot) {
        super(slot);
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public View getAdView() {
        return plainView(context);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        // The show is reported only if the container is already in a window at this call, never
        // later; the real SDK reports it when the ad becomes visible.
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
        }
    }

    public void destroy() {
    }
}
