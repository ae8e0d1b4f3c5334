/*
 * Wraps the common native render for a splash container. setWrapHeight always forwards false, so
 * the ad never wraps its height, and destroy detaches the render's view from that container.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;

/**
 * 开屏样式：信息流素材铺满开屏容器
 */
public class SplashStyle extends NativeAdRenderWrapper {
    private final ViewGroup container;

    public SplashStyle(Context context, ViewGroup container) {
        super(NativeAdLayFactory.getNativeAdRender(0, context, container, null));
        this.container = container;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        render.setWrapHeight(false);
    }

    public void destroy() {
        container.removeView(render.getAdContainer());
    }
}
