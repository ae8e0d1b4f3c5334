/*
 * Static holder for the application. getContext returns null until init runs, so init must be
 * called first.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

/**
 * 持有应用上下文
 */
public class BaseApplicationProxy {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication;
    }
}
