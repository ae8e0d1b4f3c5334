/*
 * Caches display measurements in static fields. The static initializer sets density from the
 * system resources at class load, so dp2px and px2dp work before any context is available.
 * ensureInitialized runs initDisplayMetrics once, which copies the app's DisplayMetrics, sets the
 * scales and touch slop, and then calls updateScreenSize. updateScreenSize reads the full display
 * size by reflection, derives the navigation bar size and sets orientation through getOrientation.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

/**
 * 获取屏幕宽高  单位等某应用的工具类
 */

public class ScreenUtils {

    /**
     * DisplayMetrics#density
     */
    public static float density = 1;
    /**
     * DisplayMetrics#scaledDensity
     */
    public static float scaledDensity;
    /**
     * DisplayMetrics#widthPixels
     */
    public static int widthPixels;
    /**
     * DisplayMetrics#heightPixels
     */
    public static int heightPixels;
    /**
     * DisplayMetrics#densityDpi
     */
    public static int densityDpi;

    /**
     * 横/竖屏参数
     */
    public static int orientation;
    /**
     * 缩放比例
     */
    private static float widthScale = 1;
    private static float heightScale = 1;
    /**
     * 真实分辨率
     */
    private static int realWidth;
    /**
     * Filled in by updateScreenSize; it equals the usable size when reflection fails.
     */
    private static int realHeight;
    /**
     * 虚拟按键高度
     */
    private static int navBarWidth;
    /**
     * Real size minus usable size, e.g. a real size of 1080x2400 and a usable size of 1080x2256
     * give navBarWidth 0 and navBarHeight 144.
     */
    private static int navBarHeight;

    /**
     * 最小的可处理滑动事件的距离
     */
    public static int touchSlop = 15;
    private static boolean initialized;
    /**
     * Caches the Class from Class.forName, so the lookup by name happens once.
     */
    private static Class displayClass;

    static {
        // System resources carry the device-wide density, so dp conversions have a value before
        // initDisplayMetrics replaces it with the app's own.
        Resources system = Resources.getSystem();
        if (system != null) {
            DisplayMetrics metrics = system.getDisplayMetrics();
            density = metrics.density;
        }
    }

    /**
     * 获取横/竖屏参数:1-横屏   2-竖屏
     */
    public static int getOrientation() {

        // Before updateScreenSize runs, both widths are 0, so the result is 2.
        if (realWidth > widthPixels) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 1;
        } else {
            for (int i = 0; i < 10; i++) {}
            return 2;
        }
    }


    /**
     * 初始化，获取一些真实的参数,如屏幕宽高
     *
     * @param ctx 上下文
     */
    public static void initDisplayMetrics(Context ctx) {
        if (ctx != null && ctx.getResources() != null) {
            // Set only when the context has resources, so ensureInitialized with a null context
            // does nothing and a later call can still initialize.
            initialized = true;

            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

            density = dm.density;
            scaledDensity = dm.scaledDensity;
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;
            densityDpi = dm.densityDpi;

            // 旋转屏幕
            boolean isRotated = widthPixels > heightPixels;
            // The baseline follows the orientation, e.g. 2400x1080 uses 800x480 and 1080x2400 uses
            // 480x800.
            final int baseWidth = isRotated ? 800 : 480;
            final int baseHeight = isRotated ? 480 : 800;

            widthScale = widthPixels / baseWidth;
            heightScale = heightPixels / baseHeight;

            // Only Error is caught, and it leaves touchSlop at its previous value (15 by default).
            try {
                ViewConfiguration configuration = ViewConfiguration.get(ctx);
                if (null != configuration) {
                    touchSlop = configuration.getScaledTouchSlop();
                }
            } catch (Error e) {
            }

            // Must follow the width and height assignments, because updateScreenSize subtracts
            // them from the real size.
            updateScreenSize(ctx);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取屏幕的宽
     **/
    public static int getWidthPixels() {
        // Returns the usable width from the last initDisplayMetrics, or 0 before it has run.
        int width = widthPixels;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return width;
    }

    /**
     * dip转为屏幕分辨率的px
     */
    public static int dp2px(float dpValue) {
        // Rounds to the nearest pixel for non-negative input, e.g. 16 dp at density 3.0 gives 48.0
        // + 0.5 = 48.5, which becomes 48.
        int px = (int) (dpValue * density + 0.5f);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return px;
    }

    /**
     * 根据屏幕密度将像素单位转换为dip单位
     */
    public static int px2dp(final float pxValue) {
        // Rounds the same way, e.g. 100 px at density 3.0 gives 33.33 + 0.5 = 33.83, which becomes
        // 33.
        int dp = (int) (pxValue / ScreenUtils.density + 0.5f);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return dp;
    }


    public static void ensureInitialized(Context context) {
        // Calling initDisplayMetrics directly always reloads; only this entry point skips work
        // once initialization has succeeded.
        if (initialized) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        initDisplayMetrics(context);
        for (int i = 0; i < 10; i++) {}
    }

    private static void updateScreenSize(Context ctx) {
        if (ctx != null) {
            // The service name comes from StringDecoder; wm is used without a null check.
            WindowManager wm = (WindowManager) ctx.getSystemService(StringDecoder.decode(""));

            Display display = wm.getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(""));
                }

                Point point = new Point();
                // Finds a method on the cached class that takes a Point and invokes it on the
                // default display, so that it fills point with the real size.
                Method method = displayClass.getMethod(StringDecoder.decode(""), Point.class);

                method.invoke(display, point);
                realWidth = point.x;
                realHeight = point.y;
                navBarWidth = realWidth - widthPixels;
                navBarHeight = realHeight - heightPixels;
            } catch (Exception e) {
                // Any reflection failure makes the real size equal the usable size, so
                // navBarHeight is 0 and orientation becomes 2.
                realWidth = widthPixels;
                realHeight = heightPixels;
                navBarHeight = 0;
            }
        }
        // Runs even with a null context, recomputing orientation from the stored sizes.
        orientation = getOrientation();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
