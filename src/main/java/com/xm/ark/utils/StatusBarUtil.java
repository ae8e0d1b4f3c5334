/*
 * Helpers for a see-through status bar and its icon colour, and for sizing a placeholder to the
 * status bar's height. setStatusBar builds on setTranslate and then replaces the colour.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、浅色图标、高度
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Resources resources) {
        // getIdentifier returns 0 when the platform has no such dimension, which makes the height
        // 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** 让占位 View 的高度等于状态栏高度 */
    public static void setFadeStatusBarHeight(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has no layout params yet is left unchanged.
        if (params != null) {
            params.height = getStatusBarHeight(context.getResources());
            // The params are set again so that the view lays itself out with the new height.
            view.setLayoutParams(params);
        }
    }

    public static void enableLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The light-status-bar flag is ORed in so that every other UI flag is kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setTranslate(Activity activity, boolean lightIcons) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LIGHT_STATUS_BAR gives dark icons, so it is added only when lightIcons is false. This
        // call replaces all earlier UI flags, including one set by enableLightStatusBar.
        window.getDecorView().setSystemUiVisibility(lightIcons ? flags : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBar(Activity activity, boolean lightIcons, int style, int color) {
        setTranslate(activity, lightIcons);
        // This runs after setTranslate, so the given colour replaces the transparent one while the
        // layout flags remain.
        activity.getWindow().setStatusBarColor(color);
    }

    public static void translateDialog(Window window) {
        if (window != null) {
            // Dialog windows get the same background flag and transparent colour, but no layout
            // flags.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
