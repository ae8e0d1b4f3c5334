/*
 * Contract for anything that draws a given native ad into a view.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 横幅渲染器
 */
public interface AdRenderer {
    void render(NativeAd<?> ad);
}
