package com.xm.wifi.web.adView;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * The preloading ad worker that the pages and the JS bridge use: loads now, shows later.
 */
public class PreLoadAdWorker extends PreLoadAdWorker2 {
    private String showTitle;
    private String showMessage;

    public PreLoadAdWorker(Activity activity, SceneAdRequest sceneAdRequest, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, sceneAdRequest, adWorkerParams, adListener);
    }

    public void load() {
        refreshAd();
    }

    public void show(Activity activity) {
        showAdWithDefaults(activity);
    }

    public void setShowParams(String title, String message) {
        showTitle = title;
        showMessage = message;
    }
}
