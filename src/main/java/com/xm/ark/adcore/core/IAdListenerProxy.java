/*
 * Full ad callback that also exposes the listener it wraps through getSourceListener.
 */
package com.xm.ark.adcore.core;

/**
 * 包装了原回调的广告回调
 */
public interface IAdListenerProxy extends IAdListener2 {
    IAdListener getSourceListener();
}
