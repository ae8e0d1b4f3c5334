/*
 * Static wrappers that forward status-bar and dialog-window styling calls to StatusBarUtil and
 * keep no state of their own. Each method makes exactly one delegate call, and only
 * getStatusBarHeight returns a value, which it passes through unchanged.
 */
package com.xm.ark.adcore.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.xm.ark.utils.StatusBarUtil;

public class StatusBarHelper {
    /**
     * Nothing is cached here, so every call repeats StatusBarUtil's lookup against the given
     * Resources.
     */
    public static int getStatusBarHeight(Resources resources) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(resources);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return statusBarHeight;
    }

    /**
     * The context and view go to StatusBarUtil as given, and any change to the view's size or
     * padding happens there.
     */
    public static void applyFadeStatusBar(Context context, View view) {
        StatusBarUtil.setFadeStatusBarHeight(context, view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void enableLightStatusBar(Activity activity) {
        StatusBarUtil.enableLightStatusBar(activity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void makeDialogTranslucent(Window window) {
        StatusBarUtil.translateDialog(window);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
