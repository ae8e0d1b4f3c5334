/*
 * Lazily created singleton, using double-checked locking on a volatile field, that holds the
 * application context and makes SensorsReporter flush when onCdIdChanged is called.
 */
package com.xm.ark.statistics.statpackage;

import android.content.Context;

import unnamed.SensorsReporter;

/**
 * 统计包：设备标识（cdid）变化时，把已缓存的统计立即上传
 */
public class StatPackageManager {
    private static volatile StatPackageManager instance;
    private final Context context;

    private StatPackageManager(Context context) {
        // The first caller's context decides the instance; context arguments from later calls are
        // ignored.
        this.context = context.getApplicationContext();
    }

    public static StatPackageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatPackageManager.class) {
                if (instance == null) {
                    instance = new StatPackageManager(context);
                }
            }
        }
        return instance;
    }

    public void onCdIdChanged() {
        SensorsReporter.getInstance(context).flush();
    }
}
