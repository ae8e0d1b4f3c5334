/*
 * Asks the launcher to pin a home-screen widget. On Android 8.0 (API 26) and later, when the
 * AppWidgetManager supports pin requests, it asks to pin the given provider class and passes a
 * broadcast PendingIntent to that class as the success callback. On older versions, or on
 * launchers without pin support, it requests nothing.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUtils {

    public static void addAppWidgetShortCuts(Context context) {
        // Uses NewAppWidget as the default provider.
        addAppWidgetShortCuts(context, NewAppWidget.class);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * cls serves both as the widget component and as the broadcast target, so it must be an
     * AppWidgetProvider declared in the manifest.
     */
    public static void addAppWidgetShortCuts(Context context, Class cls) {
        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName mComponentName = new ComponentName(context, cls);
            Bundle extras = new Bundle();
            // 创建请求添加的intent。这只是创建的一个副本。不会启动的。只是借助于PendingIntent来回传的
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent myIntent = new Intent(context, cls);
                // Lets Sensors Analytics see the intent before the PendingIntent is created; the
                // hook after creation completes the pair.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // 给PendingIntent指定广播接收器，当添加窗口成功时，就会发送这个广播
                PendingIntent successCallback = PendingIntent.getBroadcast(context,
                        0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // This only shows the system confirmation. The widget is added when the user
                // accepts, and successCallback is broadcast at that point.
                mAppWidgetManager.requestPinAppWidget(mComponentName, extras, successCallback);
            } else {
                StringDecoder.decode("");
            }

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
