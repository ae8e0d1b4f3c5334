/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.PlainAd;

import java.util.Map;

/** A banner: loadAD fetches it, then it holds the plain ad; on screen it is exposed, a tap is the click. */
public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final PlainAd ad;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String placeId, UnifiedBannerADListener listener) {
        super(activity);
        this.ad = new PlainAd(placeId);
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String placeId, UnifiedBannerADListener listener, Map<String, String> extra, String token) {
        this(activity, placeId, listener);
    }

    /**
     * Ignored here; the GDT banner refreshes itself at this interval in seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        ad.deliver(() -> {
            addView(PlainAd.plainView(getContext(), listener::onADExposure, v -> listener.onADClicked()), new LayoutParams(-1, -2));
            listener.onADReceive();
        }, listener::onNoAD);
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public void destroy() {
        removeAllViews();
    }

    /**
     * Win and loss reports go nowhere here; GDT reports them to its server.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winner) {
    }
}
