/*
 * Service for Tuia interactive ads: creating their ad source and opening an ad page.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 推啊互动广告
 */
public interface ITuiaAdService extends IModuleService {

    /** 推啊的广告源（AdSource），未接入时为 null */
    Object generateTuiaFoxAdSource();

    /**
     * The adType values are defined by the implementing module.
     */
    void launchTuia(Context context, String adId, int adType, SceneAdPath sceneAdPath);
}
