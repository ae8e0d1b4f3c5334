package com.xm.ark.adcore.ad.listener;

/**
 * 广告回调的空实现：只覆写需要的回调
 */
public class AdListenerAdapter extends RenderListener {
}
