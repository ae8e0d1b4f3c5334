/* Stand-in for the GDT ad SDK (com.qq.e.union:union, not served): called members only. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.util.PlainAd;

import java.util.HashMap;

/** A reward video: shown over the top activity, its "video" ends at once and earns the reward; the close button closes it. */
public class RewardVideoAD extends PlainAd {
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String placeId, RewardVideoADListener listener) {
        super(placeId);
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String placeId, RewardVideoADListener listener, boolean muted) {
        this(context, placeId, listener);
    }

    public RewardVideoAD(Context context, String placeId, RewardVideoADListener listener, boolean muted, String token) {
        this(context, placeId, listener);
    }

    /**
     * Dropped here; GDT passes the user id and custom data on to the server-side reward callback.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        deliver(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, listener::onError);
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        Activity top = ActivityUtils.getTopActivity();
        shown = true;
        showOver(top, v -> listener.onADClick(), listener::onADClose);
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward(new HashMap<>());
    }
}
