/*
 * This is a catch-all loader that reuses AdLoaderWrapper's constructor and loading unchanged. On
 * failure it only assembles a description of what failed: the class name, scene ad id, position id
 * and platform.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;

/**
 * 兜底用的AdLoader，加载失败时只整理失败信息
 */
public class FallbackAdLoader extends AdLoaderWrapper {

    protected FallbackAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
        StringDecoder.decrypt("");
        String tag = StringDecoder.decrypt("") + sourceType;
    }

    @Override
    public void loadAfterInit() {
        super.loadAfterInit();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The platform comes from sourceType unless that is empty or equals a fixed marker string. In
     * those cases the adPlatform field is used instead, so the message still names a platform.
     */
    @Override
    protected void onLoadAdFailed(String loaderConfigId) {
        String adPlatform = sourceType;
        if (TextUtils.isEmpty(adPlatform) || StringDecoder.decrypt("").equals(adPlatform)) {
            adPlatform = this.adPlatform;
        }
        // Locale.CHINA fixes the formatting rules, so the text does not depend on the device's
        // locale.
        String.format(Locale.CHINA,
                StringDecoder.decrypt(""),
                FallbackAdLoader.class.getSimpleName(), sceneAdId, positionId, adPlatform);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
