/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/** A reward video: shown over the screen, its "video" ends at once and earns the reward; the close button ends it. */
public class RewardVideoAd extends PlainAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean cacheVideo) {
        super(context, placeId);
        this.listener = listener;
    }

    public interface RewardVideoAdListener {
        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verify);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void playCompletion();
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extra) {
    }

    public void load() {
        deliver(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdFailed("no ad"));
    }

    public void show() {
        showOver(context instanceof Activity ? (Activity) context : null, v -> listener.onAdClick(), () -> listener.onAdClose(1f));
        listener.onAdShow();
        listener.playCompletion();
        listener.onRewardVerify(true);
    }
}
