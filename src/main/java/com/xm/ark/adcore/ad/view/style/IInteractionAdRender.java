package com.xm.ark.adcore.ad.view.style;

/**
 * 插屏样式的信息流渲染
 */
public interface IInteractionAdRender extends INativeAdRender {
}
