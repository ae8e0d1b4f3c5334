/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onAdCacheSuccess();

    void onADLoaded();

    void onADExposed();

    void onADExposureFailed();

    void onNoAd(int code, String message);

    void onAdCacheFailed();

    void onAdFailed(int code, String message);

    void onAdClick();

    void onAdClose();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onLpClosed();
}
