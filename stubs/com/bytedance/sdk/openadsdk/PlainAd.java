/* Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro, not served): called members only. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

    static TextView plainView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
        view.setMinimumHeight(150);
        return view;
    }

    /** A full-screen ad over the activity; tapping it is the ad's click, its corner close button ends it. */
    static void showOver(Activity activity, View.OnClickListener onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        TextView ad = plainView(activity);
        ad.setOnClickListener(onClick);
        layer.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setPadding(30, 30, 30, 30);
        close.setOnClickListener(v -> {
            content.removeView(layer);
            onClose.run();
        });
        layer.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        content.addView(layer, new ViewGroup.LayoutParams(-1, -1));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }
}
