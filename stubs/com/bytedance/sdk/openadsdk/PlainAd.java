/* Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro, not served): called members only. */
package com.bytedance.sdk.openadsdk;

import adstandin.PlainAdView;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** What every stand-in ad shares: the plain ad view (one solid shape with the word "Ad") and the request it came from. */
class PlainAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    final AdSlot slot;
    final Map<String, Object> extra = new HashMap<>();
    TTAppDownloadListener downloadListener;

    PlainAd(AdSlot slot) {
        this.slot = slot;
        extra.put("request_id", slot.getCodeId() + "-" + System.identityHashCode(this));
    }

    static final int COLOR = Color.rgb(0x1E, 0x6F, 0xD9);

    static TextView plainView(Context context) {
        return PlainAdView.create(context, COLOR, null, null);
    }

    /** A full-screen ad over the activity; tapping it is the ad's click, its corner close button ends it. */
    static void showOver(Activity activity, View.OnClickListener onClick, Runnable onClose) {
        PlainAdView.showOver(activity, COLOR, onClick, onClose);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * The browser type is always returned, so no ad here is a download ad; the real SDK returns
     * each ad's own type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }
}
