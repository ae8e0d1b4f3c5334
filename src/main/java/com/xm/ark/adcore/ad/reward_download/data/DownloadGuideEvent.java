/*
 * Immutable event carrying the clicked download-type native ad to the code that guides its
 * download.
 */
package com.xm.ark.adcore.ad.reward_download.data;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 点击了下载类信息流广告，需要引导用户完成下载
 */
public class DownloadGuideEvent {
    private final NativeAd<?> nativeAd;

    public DownloadGuideEvent(NativeAd<?> nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd<?> getNativeAd() {
        return nativeAd;
    }
}
