/*
 * Hands the render to NativeAdRenderWrapper and adds the IInteractionAdRender type, so it can be
 * passed where that interface is required.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * 包装插屏样式渲染器
 */
public class InteractionAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender {
    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        super(render);
    }
}
