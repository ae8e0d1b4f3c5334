/*
 * Mutable set of display options handed to an AdWorker: the container that receives the ad view,
 * an optional factory for custom native styles, marquee and splash animation flags, cache flags,
 * video tips, the scene name and event data. Several fields have only a getter or only a setter
 * here. As a result, disPlayMarquee, shouldShowTTSplashAnim and videoTips keep their defaults of
 * false or null, and useCache and forceCache can be set but not read through this class.
 */
package com.xm.ark.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;

import org.json.JSONObject;

/**
 * AdWorker 的展示参数
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private CusStyleRenderFactory cusStyleRenderFactory;
    private boolean disPlayMarquee;
    private boolean shouldShowTTSplashAnim;
    private boolean useCache;
    private boolean forceCache;
    private String videoTips;
    private String adScene;
    private JSONObject eventDataJsonObject;

    /**
     * 自定义信息流样式
     */
    public interface CusStyleRenderFactory {
        /**
         * Same signature as NativeAdLayFactory.getNativeAdRender, so a host factory receives the
         * style number, context, container and ad.
         */
        INativeAdRender getNativeAdRender(int style, Context context, ViewGroup adContainer, NativeAd<?> nativeAd);
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public CusStyleRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(CusStyleRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    public void resetEventDataJsonObject() {
        // Drops the event data, so getEventDataJsonObject returns null until it is set again.
        eventDataJsonObject = null;
    }
}
