package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 开屏样式：信息流素材铺满开屏容器
 */
public class SplashStyle implements INativeAdRender {
    private final INativeAdRender render;
    private final ViewGroup container;

    public SplashStyle(Context context, ViewGroup container) {
        this.container = container;
        this.render = NativeAdLayFactory.getNativeAdRender(0, context, container, null);
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return render.getBannerContainer();
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        render.setNativeDate(nativeAd);
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        render.setEnableDownloadGuide(enable);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        render.setWrapHeight(false);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        render.setDisplayMarquee(displayMarquee);
    }

    public void destroy() {
        container.removeView(render.getAdContainer());
    }
}
