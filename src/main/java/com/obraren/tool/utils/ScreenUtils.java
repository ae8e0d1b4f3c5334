/*
 * Caches display measurements in static fields for the whole process. initScreen runs initMetrics
 * at most once after it succeeds. initMetrics copies density, size and dpi from the context's
 * DisplayMetrics, derives scale factors against a 480x800 baseline and reads the scaled touch
 * slop. It then calls initRealSize, which reads the full display size by reflection, derives the
 * navigation bar size and sets screenType. px2dp and dp2px read density, which stays 1.0 until
 * initialization runs, so until then they return the input rounded.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

public class ScreenUtils {

  /**
   * Returns the logical density of the display.  This is a scaling factor for the Density
   * Independent Pixel unit, where one DIP is one pixel on an approximately 160 dpi screen
   * (for example a 240x320, 1.5"x2" screen), providing the baseline of the system's display.
   */
  public static float density = 1.0f;
  /**
   * The absolute width of the available display size in pixels.
   */
  public static int screenWidth;
  /**
   * The absolute height of the available display size in pixels.
   */
  public static int screenHeight;

  /**
   * The screen density expressed as dots-per-inch.
   */
  public static int screenDensityDpi;

  /**
   * Copied from DisplayMetrics.scaledDensity by initMetrics; it stays 0 until then.
   */
  public static float scaledDensity;

  /**
   * vertical scale between 800x480 and the actual screen size
   */
  private static float verticalScale = 1.0f;

  /**
   * horizontal Scale between 800x480 and the actual screen size
   */
  private static float horizontalScale = 1.0f;

  /**
   * touch slop.
   */
  public static int touchSlop = 15;//default
  /**
   * Set only when initMetrics receives a context with resources, so a call with a null context
   * leaves initScreen free to try again later.
   */
  private static boolean initialized;

  /**
   * Full display size filled in by initRealSize; it falls back to screenWidth and screenHeight
   * when the reflective call fails.
   */
  private static int realScreenWidth;
  private static int realScreenHeight;
  /**
   * Real size minus usable size, e.g. a real size of 1080x2340 and a usable size of 1080x2210 give
   * a width of 0 and a height of 130.
   */
  private static int navigationBarWidth;
  private static int navigationBarHeight;

  /**
   * Result of computeScreenType, stored at the end of initRealSize; it is 0 until that runs.
   */
  public static int screenType;

  /**
   * Caches the Class from Class.forName, so the lookup by name runs only once per process.
   */
  private static Class displayClass;

  // 1 when the real display is wider than the usable width, else 2
  public static int computeScreenType(){
    // Returns 1 only when the real width exceeds the usable width, e.g. real 2340 against usable
    // 2210. Before initRealSize has run, both are 0, so the result is 2.
    if (realScreenWidth > screenWidth) {
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return 1;
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return 2;
  }

  public static void initScreen(
          Context mContext) {
    // Makes repeat calls cheap: once initMetrics has run with a usable context, later calls return
    // without reading the metrics again.
    if (initialized) {
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return;
    }
    initMetrics(mContext);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }
  public static int px2dp(float pxValue) {
    // Adding 0.5 before the int cast rounds non-negative results to the nearest whole number, e.g.
    // 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, which becomes 36.
    int result = (int) (pxValue / ScreenUtils.density + 0.5f);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return result;
  }

  public static int dp2px(float dpValue) {
    // Same rounding in the other direction, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
    // which becomes 28.
    int result = (int) (dpValue * ScreenUtils.density + 0.5f);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return result;
  }

  public static void initMetrics(Context context) {
    if (context != null && context.getResources() != null) {
      initialized = true;
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      density = displayMetrics.density;
      scaledDensity = displayMetrics.scaledDensity;
      screenWidth = displayMetrics.widthPixels;
      screenHeight = displayMetrics.heightPixels;
      screenDensityDpi = displayMetrics.densityDpi;
      boolean isScreenWidthLarge = (screenWidth > screenHeight);

      // Standard size of screen
      int standardWidth = 480; // baseline dimension of the screen
      int standardHeight = 800; // baseline dimension of the screen
      // The baseline follows the orientation. A 2340x1080 screen is wider than it is tall, so it
      // uses 800x480, which gives horizontalScale 2340/800 = 2.925 and verticalScale 1080/480 =
      // 2.25.
      if (isScreenWidthLarge) {
        int temp = standardWidth;
        standardWidth = standardHeight;
        standardHeight = temp;
      }
      //We use standard screen to calculate scale param.
      horizontalScale = screenWidth / (float) standardWidth;
      verticalScale = screenHeight / (float) standardHeight;

      // Only java.lang.Error is caught, and it leaves touchSlop at its previous value (15 by
      // default); exceptions from ViewConfiguration pass through.
      try {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        if (configuration != null) {
          touchSlop = configuration.getScaledTouchSlop();
        }
      } catch (java.lang.Error e) {
      }

      // Must come after the fields above, because initRealSize subtracts screenWidth and
      // screenHeight from the real size.
      initRealSize(context);
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  private static void initRealSize(Context context){
    if (context != null) {
      // The service name comes from StringDecoder and the result is cast to WindowManager; wm is
      // dereferenced on the next line without a null check.
      WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
      Display display = wm.getDefaultDisplay();
      try {
        if (displayClass == null){
          displayClass = Class.forName(StringDecoder.decode(""));
        }
        Point screenSize = new Point();
        // Looks up a method on the cached class that takes a Point, then invokes it on the default
        // display so that it fills screenSize with the real size.
        Method getRealSize =  displayClass.getMethod(StringDecoder.decode(""), Point.class);
        getRealSize.invoke(display,screenSize);

        realScreenWidth = screenSize.x;
        realScreenHeight = screenSize.y;

        navigationBarWidth = realScreenWidth - screenWidth;
        navigationBarHeight = realScreenHeight - screenHeight;
      }catch (Exception e){
        realScreenWidth = screenWidth;
        realScreenHeight = screenHeight;
        navigationBarHeight = 0;
      }
    }
    // Runs even when the context is null, recomputing screenType from whatever sizes are already
    // stored.
    screenType = computeScreenType();
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

}
