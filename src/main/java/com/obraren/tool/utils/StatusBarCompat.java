/*
 * Adjusts the activity status bar and reports its height, choosing a route by API level. On
 * Lollipop and later, content is laid out behind the bar, system bar backgrounds are enabled and
 * the bar is made transparent or given a colour. On KitKat only the translucent flag is added;
 * older versions are left untouched. The height is looked up through reflection once it succeeds
 * and is kept in a static field shared by all calls.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

/**
 * 状态栏兼容类，实现状态栏颜色，状态栏显示模式的设置
 */

public class StatusBarCompat {
    /**
     * Zero means not loaded yet; a failed lookup also leaves zero, so the lookup is retried later.
     * The field has no synchronization.
     */
    private static int cachedStatusBarHeight = 0;

    /**
     * 获取状态栏高度
     * @param res 上下文工具箱
     */
    public static int getStatusBarHeight(Resources res) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below KitKat this returns 0, matching the API levels where the other methods here change
        // nothing.
        int height = sdkInt < Build.VERSION_CODES.KITKAT ? 0 : loadStatusBarHeight(res);
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }
        return height;
    }

    /**
     * 设置透明的状态栏
     *
     * @param activity 屏幕
     * @param statusBarOverlapped 为 false 时同时设置浅色状态栏模式（深色图标）
     */
    public static void setTranslucentStatus(Activity activity,boolean statusBarOverlapped) {
        // A null activity or window silently does nothing.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The translucent flag is cleared because setStatusBarColor has no effect
                    // while it is set.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    int flags;
                    if (statusBarOverlapped) {
                        // Layout fullscreen plus layout stable lets content extend behind the
                        // status bar. setSystemUiVisibility replaces all earlier visibility bits
                        // rather than adding to them.
                        flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        window.getDecorView().setSystemUiVisibility(flags);
                    } else {
                        // The light status bar flag requests dark icons. When the ROM type is 5,
                        // StatusBarHelper is also called to request light mode.
                        flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        window.getDecorView().setSystemUiVisibility(flags);
                        if (DeviceUtils.getRomType() == 5){
                            StatusBarHelper.setLightStatusBar(activity, true);
                        }
                    }

                    // System bar backgrounds must be enabled for the transparent colour set next
                    // to be drawn.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // KitKat has no status bar colour API, so the translucent flag is the only
                        // option there.
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static int loadStatusBarHeight(Resources res){
        // Lookup runs only while nothing positive is cached and resources exist; with null
        // resources the current cache, initially 0, is returned.
        if (cachedStatusBarHeight <= 0 && res != null) {
            try {
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field f = c.getField(StringDecoder.decode(""));
                // The reflected field value is parsed as an int resource id, and
                // getDimensionPixelSize converts that dimension to pixels.
                int x = Integer.parseInt(f.get(obj).toString());
                cachedStatusBarHeight = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cachedStatusBarHeight;
    }

    /**
     * Unlike setTranslucentStatus, this always sets the light status bar flag and paints the bar
     * with statusColor; on KitKat the colour is ignored and only the translucent flag is applied.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    window.getDecorView().setSystemUiVisibility(flags);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(statusColor);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

}
