/*
 * Pairs one HdAdBean with an optional event listener and makes a view hand the bean's jump
 * protocol to LaunchUtils when tapped.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.xm.ark.adcore.core.launch.LaunchUtils;

import unnamed.AdEventListener;

/**
 * 一条互动广告：绑定到视图后，点击按跳转协议打开
 */
public class HdAdData {
    private final HdAdBean bean;
    private final AdEventListener listener;

    public HdAdData(HdAdBean bean, AdEventListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    public String getImage() {
        return bean.getImage();
    }

    public void bindView(View view) {
        view.setOnClickListener(v -> {
            // Launches with the clicked view's context first, then reports the click; a null
            // listener only skips the report.
            LaunchUtils.dispatchLaunchJson(v.getContext(), bean.getJumpProtocol());
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }
}
