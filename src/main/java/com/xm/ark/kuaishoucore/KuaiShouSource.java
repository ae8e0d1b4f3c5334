/*
 * Initializes this network's SDK with an app ID and the app name. The ID comes from params or,
 * failing that, from the first key registered for the source type. initSucceed runs only when an
 * ID is found and KsAdSDK.init also returns true.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 快手源初始化
 */
public class KuaiShouSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        // Unlike in GDTSource, the chosen ID is a local and is not kept on the object.
        String appId = params.getKuaiShouAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = params.getKeysByAdSource(getSourceType());
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(params.getAppName()).build())) {
            initSucceed();
        }
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == 3 || adType == 6;
    }
}
