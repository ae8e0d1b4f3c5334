/*
 * Builds APK paths under IConstants.Path.APP_PATH and starts downloads through AppDownloadManager
 * with the context given to getInstance.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import android.content.Context;

import com.xm.ark.base.common.IConstants;

import java.io.File;

import unnamed.AppDownloadManager;

/**
 * 网页发起的安装包下载：存放位置与下载（交给系统下载管理）
 */
public class DownloadUtils {
    private final Context context;

    private DownloadUtils(Context context) {
        this.context = context;
    }

    public static DownloadUtils getInstance(Context context) {
        // Returns a new instance on every call; nothing is cached.
        return new DownloadUtils(context);
    }

    public static String getApkFilePath(String apkName) {
        // For example, "a.apk" becomes APP_PATH, then the platform separator, then "a.apk".
        return IConstants.Path.APP_PATH + File.separator + apkName;
    }

    public void download(String apkName, String url, boolean autoInstall) {
        AppDownloadManager.getInstance(context).startDownload(apkName, url, null, autoInstall);
    }
}
