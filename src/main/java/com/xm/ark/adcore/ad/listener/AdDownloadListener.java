/*
 * Receives download events from the bytedance openadsdk for app-download ads. When a download
 * finishes or the app is installed, it records the app name on the loader's statistics bean.
 */
package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 穿山甲下载类广告的下载回调，记下下载的应用供安装上报
 */
public class AdDownloadListener implements TTAppDownloadListener {
    private final AdLoader loader;

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Both events write the same field, so whichever arrives last decides the stored app name.
        loader.getStatisticsAdBean().setAdAppName(appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        loader.getStatisticsAdBean().setAdAppName(appName);
    }
}
