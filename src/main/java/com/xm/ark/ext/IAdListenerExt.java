/*
 * Listener contract for ad lifecycle events: load, show, click and close, plus video finish, skip
 * and reward events; a show failure comes either with or without an ErrorInfo.
 */
package com.xm.ark.ext;

import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 风控广告（AdWorkerExt）的回调
 */
public interface IAdListenerExt {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdShowFailed();

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onStimulateSuccess();

    void onSkippedVideo();

    void onRewardFinish();
}
