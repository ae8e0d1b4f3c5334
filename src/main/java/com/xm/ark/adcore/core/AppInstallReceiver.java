/*
 * On every broadcast it receives, without reading the intent, it asks InstallReportCache to run
 * its resume check.
 */
package com.xm.ark.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.InstallReportCache;

/**
 * 有应用安装时，检查等待安装上报的广告应用
 */
public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        InstallReportCache.getInstance().onResume();
    }
}
