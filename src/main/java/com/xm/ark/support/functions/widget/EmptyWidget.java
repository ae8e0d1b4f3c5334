/*
 * Runs a home-screen widget provider whose view is a fixed layout that carries only a click
 * action. attachClickIntent picks the click target from the shared static widgetClass: a component
 * intent naming that class once refreshWidget has set one, otherwise a launch intent. updateWidget
 * redraws every instance of this provider at once, and updateWidgetById redraws a single id. The
 * system callbacks onEnabled, onDisabled, onReceive and onUpdate forward to an optional
 * IWidgetCallback after their own work.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

public class EmptyWidget extends AppWidgetProvider{


    /**
     * Target class for the click intent; because it is static, a value set by refreshWidget
     * applies to every later redraw until it is replaced, and null selects the launch intent.
     */
    private static Class<?> widgetClass;

    private static void attachClickIntent(Context context, RemoteViews views){
        PendingIntent clickIntent;

        if(widgetClass != null){
            // getCanonicalName supplies the class name, and it returns null for anonymous or local
            // classes.
            clickIntent = WidgetPendingIntentUtil.createComponentPendingIntent(context, StringDecoder.decode(""), widgetClass.getCanonicalName());
        }else{
            clickIntent= WidgetPendingIntentUtil.createLaunchPendingIntent(context,StringDecoder.decode(""));
        }

        int id = R.id.root;
        // The click is bound to the root view, so the whole widget area responds.
        views.setOnClickPendingIntent(id, clickIntent);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Pushes the views through the provider's ComponentName rather than by id, which reaches every
     * placed instance of this widget in one call.
     */
    static void updateWidget(Context context){
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        attachClickIntent(context, views);
        widgetManager.updateAppWidget(new ComponentName(context, EmptyWidget.class), views);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The class is stored before updateWidget runs, so attachClickIntent reads the new value
     * during this redraw.
     */
    static void refreshWidget(Context context, Class<?> widgetClass){
        EmptyWidget.widgetClass = widgetClass;
        updateWidget(context);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Redraws one instance with the manager that the system passed in.
     */
    static void updateWidgetById(Context context, AppWidgetManager manager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        attachClickIntent(context, views);
        manager.updateAppWidget(appWidgetId, views);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    //回调
    private static IWidgetCallback callback;

    /**
     * Kept static so every provider instance the system creates for a broadcast reaches the same
     * callback.
     */
    public static void setWidgetCallback(IWidgetCallback callback){
        EmptyWidget.callback = callback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // This provider passes type code 2 to onDisable and onEnable, but passes 1 to onReceive
        // and onUpdate.
        if(callback != null) callback.onDisable(context,2);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AdStatsTracker.getInstance(context).trackTwoParams(StringDecoder.decode(""), StringDecoder.decode(""));
        AdStatsTracker.getInstance(context).trackTwoParams(StringDecoder.decode(""), StringDecoder.decode(""));
        if(callback != null) callback.onEnable(context,2);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first because the base provider routes the broadcast to onUpdate, onEnabled
        // and the like before the callback sees the raw intent.
        super.onReceive(context, intent);
        if(callback != null) callback.onReceive(context,intent,1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // Each id is redrawn before the callback runs, so the callback sees widgets that are
        // already updated; an empty array goes straight to the callback.
        int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            updateWidgetById(context ,manager ,appWidgetIds[i]);
        }
        if(callback != null) callback.onUpdate(context,manager,appWidgetIds,1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
