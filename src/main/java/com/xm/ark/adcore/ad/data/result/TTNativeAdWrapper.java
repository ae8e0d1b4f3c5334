/*
 * Adds no behaviour: the constructor passes the ad, listener and loader straight to
 * TtNativeAdData, which does all the work.
 */
package com.xm.ark.adcore.ad.data.result;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 插屏样式展示的穿山甲自渲染广告素材
 */
public class TTNativeAdWrapper extends TtNativeAdData {
    public TTNativeAdWrapper(TTNativeAd nativeAd, IAdListener listener, AdLoader loader) {
        super(nativeAd, listener, loader);
    }
}
