/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): called members only. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** What every stand-in ad shares: a plain ad view (one solid shape with the word "Ad"), shown in place or over the activity. */
class PlainAd {
    /** The plain ad; shown() runs once when it is first on screen, a tap is the click. */
    static TextView plainView(Context context, Runnable shown, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        view.setMinimumHeight(150);
        view.setOnClickListener(onClick);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** A full-screen ad over the activity's content: its corner button closes it. */
    static void showOver(Activity host, View.OnClickListener onClick, Runnable onClose) {
        ViewGroup content = host.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(host);
        layer.addView(plainView(host, () -> { }, onClick), new FrameLayout.LayoutParams(-1, -1));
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
}
