/*
 * Base class for one ad network SDK. Subclasses name their type and implement init, then call
 * initSucceed once ready so that isReady turns true. The other methods are overridable defaults
 * that report no caching, no video, no show-fail callback and no version.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 广告源（一个广告联盟的SDK）
 */
public abstract class AdSource {
    protected boolean needHandleActivityStart = true;
    /**
     * Volatile, so a ready flag set on one thread is seen by other threads calling isReady.
     */
    private volatile boolean ready;

    public abstract String getSourceType();

    public abstract void init(Context context, SceneAdParams params);

    /**
     * 实际的广告源类型，聚合源时与 {@link #getSourceType()} 不同
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    public boolean canCache(int adType) {
        return false;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    public void initWhenActivityStart(Activity activity) {
    }

    public void personalEnable(boolean enable) {
    }

    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 没有可展示的广告时是否回调展示失败（错误码 506），默认否
     */
    public boolean isEnableShowFail() {
        return false;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }
}
