/*
 * Contract for turning a NativeAd into a view: callers place the outer ad container, reach the
 * inner banner container for the material, then push the ad and display flags.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 把信息流素材渲染成广告视图
 */
public interface INativeAdRender {
    ViewGroup getAdContainer();

    ViewGroup getBannerContainer();

    void setNativeDate(NativeAd<?> nativeAd);

    void setEnableDownloadGuide(boolean enable);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);
}
