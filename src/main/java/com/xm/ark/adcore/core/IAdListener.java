/*
 * Callbacks for one ad's lifecycle: the load result, display, click and close, plus reward and
 * video progress events.
 */
package com.xm.ark.adcore.core;

/**
 * 广告回调
 */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onRewardFinish();

    void onStimulateSuccess();

    void onSkippedVideo();

    void onVideoFinish();
}
