/*
 * Forwards an ad launch request to the ITuiaAdService implementation obtained from ModuleService.
 */
package com.xm.ark.adcore.utils.common;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 推啊广告请求
 */
public class TuiaAdLauncher {

    /**
     * 推啊广告拉起
     *
     * @param launchActivity activity
     * @param adId           请求广告id
     * @param adType         请求广告类型
     */
    public static void launch(Context launchActivity, String adId, int adType, SceneAdPath sceneAdPath) {
        // All four arguments go to launchTuia unchanged, with no checks here.
        ModuleService.getService(ITuiaAdService.class).launchTuia(launchActivity, adId, adType, sceneAdPath);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
