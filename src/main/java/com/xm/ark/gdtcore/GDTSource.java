/*
 * Initializes the SDK for this network with one app ID: the explicit ID from params wins,
 * otherwise the first key registered for this source type is used. With neither, init returns
 * early and initSucceed is never called.
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 广点通源初始化
 */
public class GDTSource extends AdSource {
    private String appId;

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        appId = params.getGdtAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = params.getKeysByAdSource(getSourceType());
            // Only the first key is used when several are listed.
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        GDTAdSdk.init(context, appId);
        initSucceed();
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Matches the reward video and full-screen video types created by GDTAdLoaderGenerator.
        return adType == 6 || adType == 10;
    }
}
