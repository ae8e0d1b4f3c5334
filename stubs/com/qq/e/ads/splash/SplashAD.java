/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.PlainAd;

/** A splash ad: fetchAdOnly fetches it, showAd puts the plain ad into the container and counts down; a tap is the click, then it is dismissed. */
public class SplashAD extends PlainAd {
    private final SplashADListener listener;
    private final int timeout;

    public SplashAD(Context context, String placeId, SplashADListener listener, int timeout) {
        super(placeId);
        this.listener = listener;
        this.timeout = timeout;
    }

    public SplashAD(Context context, String placeId, SplashADListener listener, int timeout, String token) {
        this(context, placeId, listener, timeout);
    }

    public void fetchAdOnly() {
        deliver(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + timeout), listener::onNoAD);
    }

    public void showAd(ViewGroup container) {
        View view = plainView(container.getContext(), listener::onADExposure, v -> {
            listener.onADClicked();
            container.removeAllViews();
            listener.onADDismissed();
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onADPresent();
        for (long left = 3000; left >= 0; left -= 1000) {
            long tick = left;
            MAIN.postDelayed(() -> {
                if (view.getParent() != null) listener.onADTick(tick);
            }, 3000 - left);
        }
        MAIN.postDelayed(() -> {
            if (view.getParent() != null) {
                container.removeView(view);
                listener.onADDismissed();
            }
        }, 3000);
    }
}
