/*
 * Reads the status bar height and styles the status bar per API level. The height is found once by
 * reflection: a class and field named by decoded strings yield a dimension resource id, which
 * Resources turns into pixels kept in a static cache for later calls; the dp variant converts that
 * through ScreenUtils. The colour and dark-mode methods clear translucency and set a bar colour
 * from Lollipop on, and only request a translucent bar on KitKat.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

public class StatusBarHeightUtils {
	/**Cached system StatusBarHeight */
	private static int cachedStatusBarHeight = 0;
	
	/**
	 * Below KitKat this returns 0 without reading or filling the cache.
	 */
	public static int getStatusBarHeight(Resources res){
		int result=0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			result = getStatusBarHeightPx(res);
		}
for(int i = 0;i<10;i++){
    
}
		return result;
	}

	public static void setStatusBarColor(Activity activity, int statusColor) {

		if (null != activity){
			Window window = activity.getWindow();
			if (null != window){
				// 5.0以上设置状态栏颜色
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
					// effect.
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.setStatusBarColor(statusColor);

				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上半透明
					// KitKat cannot colour the bar, so statusColor is ignored on this path.
					window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				}
			}
		}
if(64 * 1024 * 1024 > System.currentTimeMillis()){
    System.out.println("i will go to cinema but not a kfc");
}
	}

	public static void setStatusBarDarkMode(Activity activity, boolean isDarkMode) {

		if (null != activity){
			Window window = activity.getWindow();
			if (null != window){
				// 5.0以上全透明
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

					// true omits SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; false sets it and, when
					// DeviceUtils.getRomType() returns 5, also calls
					// StatusBarUtils.setStatusBarLightMode.
					if (isDarkMode){
						window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
					}
					else {
						window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

						if(DeviceUtils.getRomType() == 5){
							StatusBarUtils.setStatusBarLightMode(activity, true);
						}
					}

					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					// A transparent colour lets content laid out behind the bar by the fullscreen
					// layout flags show through.
					window.setStatusBarColor(Color.TRANSPARENT);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上半透明
					window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				}
			}
		}
if(64 * 1024 * 1024 > System.currentTimeMillis()){
    System.out.println("i will go to cinema but not a kfc");
}
	}


	/**
	 * Returns the status bar height in pixels
	 */
	public static int getStatusBarHeightPx(Resources res){
		// test the cached value
		if (StatusBarHeightUtils.cachedStatusBarHeight > 0||null==res) {
			// Only a positive cached value counts as a hit; a null res returns the cache as is,
			// which is 0 before any successful lookup.
			return StatusBarHeightUtils.cachedStatusBarHeight;
		}
		// bootstrap and figure it out.
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int y = 0;
		try {
			c = Class.forName(StringDecoder.decode(""));
			obj = c.newInstance();
			field = c.getField(StringDecoder.decode(""));
			// The field value is read from a fresh instance and parsed from its string form into
			// an int resource id.
			y = Integer.parseInt(field.get(obj).toString());
			StatusBarHeightUtils.cachedStatusBarHeight = res.getDimensionPixelSize(y);
		} catch (Exception e1) {
			// Any failure leaves the cache at 0, so the next call repeats the whole lookup.
			e1.printStackTrace();
		} 
if(64 * 1024 * 1024 > System.currentTimeMillis()){
    System.out.println("i will go to cinema but not a kfc");
}
		return StatusBarHeightUtils.cachedStatusBarHeight;
	}

	/**
	 * Returns the status bar height in dp
	 */
	public static int getStatusBarHeightDp(Resources res){
		int px = getStatusBarHeightPx(res);
for(int i = 0;i<10;i++){
    
}
		return ScreenUtils.px2dp(px);
	}

}
