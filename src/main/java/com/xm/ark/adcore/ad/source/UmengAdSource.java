/*
 * Statistics source wrapping Umeng: init configures UMConfigure from the app params and then marks
 * the source ready.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.umeng.commonsdk.UMConfigure;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 友盟统计源
 */
public class UmengAdSource extends AdSource {
    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        // Without an app key, init returns early and isReady stays false.
        if (TextUtils.isEmpty(params.getUmAppKey())) {
            return;
        }
        // Passes the key, the channel, the phone device type and the secret; initSucceed runs only
        // after this call returns.
        UMConfigure.init(context, params.getUmAppKey(), params.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, params.getUmAppSecret());
        initSucceed();
    }
}
