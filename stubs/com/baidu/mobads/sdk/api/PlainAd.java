/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/** What every stand-in ad shares: its placement, a plain ad view (one solid shape with the word "Ad") and the bidding price. */
class PlainAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final String ECPM = "100";
    final Context context;
    final String placeId;

    PlainAd(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    /** The SDK answers on the main thread: a placement gets its ad, none the SDK's no-ad error. */
    void deliver(Runnable fill, Runnable noAd) {
        MAIN.post(TextUtils.isEmpty(placeId) ? noAd : fill);
    }

    static TextView plainView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setMinimumHeight(150);
        return view;
    }

    /** A full-screen ad over the activity (or the top one): tapping it is the ad's click, its corner button closes it. */
    static void showOver(Activity activity, View.OnClickListener onClick, Runnable onClose) {
        Activity host = activity != null ? activity : ActivityUtils.getTopActivity();
        ViewGroup content = host.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(host);
        TextView ad = plainView(host);
        ad.setOnClickListener(onClick);
        layer.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(host);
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

    public String getECPMLevel() {
        return ECPM;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }
}
