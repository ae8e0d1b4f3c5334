/*
 * Package-private logging entry points that take a tag and a message and are called by the widget
 * providers; each body consults AdCoreFacade.isDebugMode.
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;

class Logger {
    static void logInfo(String tag, String log){
        AdCoreFacade.isDebugMode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void logWarning(String tag, String log){
        AdCoreFacade.isDebugMode();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
