/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.PlainAd;

import java.util.Map;

/** An interstitial, half-screen or full-screen: shown over the activity; the full-screen "video" ends at once, the close button closes it. */
public class UnifiedInterstitialAD extends PlainAd {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String placeId, UnifiedInterstitialADListener listener) {
        super(placeId);
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String placeId, UnifiedInterstitialADListener listener, Map<String, String> extra, String token) {
        this(activity, placeId, listener);
    }

    /**
     * Dropped here; GDT applies these options to the ad's video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        deliver(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        }, listener::onNoAD);
    }

    public void loadFullScreenAD() {
        deliver(() -> {
            listener.onADReceive();
            listener.onVideoCached();
        }, listener::onNoAD);
    }

    public void show(Activity activity) {
        showOver(activity, v -> listener.onADClicked(), listener::onADClosed);
        listener.onADOpened();
        listener.onADExposure();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
    }

    /**
     * Frees nothing here; GDT releases the ad's resources.
     */
    public void destroy() {
    }
}
