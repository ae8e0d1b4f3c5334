/*
 * Runs a home-screen widget provider whose views come from a registered IWidgetUpdateListener or,
 * when none is set, from a layout looked up by name at runtime with a bundled fallback. Every
 * redraw path goes through performUpdate, which targets a single widget id or, given NULL_ID,
 * every instance of this provider. onEnabled and onDisabled set and clear a stored flag in
 * WidgetSpUtil, and onEnabled may also add shortcuts for EmptyWidget. The static listener receives
 * the lifecycle callbacks with type code 1.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {
    public static final String TAG = NewAppWidget.class.getSimpleName();

    /**
     * Sentinel passed as the widget id to mean every instance; performUpdate compares against it
     * to choose the ComponentName update.
     */
    public static final int NULL_ID = -999;

    /**
     * Looks the layout up by name through getIdentifier so the host package can supply its own;
     * getIdentifier returns 0 when nothing matches, and the check then falls back to the bundled
     * new_app_widget layout.
     */
    private static int getLayoutId(Context context) {
        final Resources res = context.getResources();
        String resourceName = StringDecoder.decode("");
        String defType = StringDecoder.decode("");
        int layoutId = res.getIdentifier(resourceName, defType, context.getPackageName());
        if(layoutId <= 0) {
            layoutId = R.layout.new_app_widget;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutId;
    }

    /**
     * A null manager is replaced with the instance for the application context, which lets
     * updateAllWidgets pass null. When a listener is set it builds the whole RemoteViews;
     * otherwise the layout is inflated with no views bound.
     */
    private static void performUpdate(Context context,AppWidgetManager appWidgetManager,int appWidgetId){
        if(appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        RemoteViews views;
        if(listener != null){
           views = listener.onWidgetUpdate(context);
        }else{
            Logger.logInfo(TAG,StringDecoder.decode(""));
            views = new RemoteViews(context.getPackageName(),getLayoutId(context));
        }
        Logger.logWarning(TAG,StringDecoder.decode("")+appWidgetId);
        // Example: updateAllWidgets passes -999, so the else branch pushes to the ComponentName
        // and reaches every instance, while a system id such as 42 updates only that widget.
        if(appWidgetId != NULL_ID){
            appWidgetManager.updateAppWidget(appWidgetId,views);
        }else{
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class),views);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Redraw entry for callers outside the system callbacks, needing neither a manager nor an id.
     */
    static void updateAllWidgets(Context context){
        performUpdate(context,null,NULL_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only when both isEnabledByDefault and isFlagEnabled are true does it try to add the
     * EmptyWidget shortcut and record a stats event; an exception while adding is printed and the
     * event is still sent. Otherwise it logs which check failed, testing isEnabledByDefault first.
     */
    private void addShortcutsIfNeeded(Context context) {
        WidgetSpUtil instance = WidgetSpUtil.getInstance(context);
        if (instance.isEnabledByDefault() && instance.isFlagEnabled()) {
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdStatsTracker.getInstance(context).trackTwoParams(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (!instance.isEnabledByDefault()) {
            Logger.logInfo(TAG, StringDecoder.decode(""));
        } else if (!instance.isFlagEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {}
    }

    static void updateWidgetById(Context context, AppWidgetManager manager, int appWidgetId) {
        performUpdate(context, manager,appWidgetId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Kept static so every provider instance created for a broadcast, and the static redraw
     * methods, share one listener.
     */
    private static IWidgetUpdateListener listener;

    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener){
        NewAppWidget.listener = listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The flag is marked before addShortcutsIfNeeded reads isFlagEnabled, so that check runs after
     * the update.
     */
    @Override
    /**
     *  第一次添加widget触发回调
     */
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        StringDecoder.decode("");
        WidgetSpUtil.getInstance(context).markFlagTrue();
        AdStatsTracker.getInstance(context).trackTwoParams(StringDecoder.decode(""), StringDecoder.decode(""));
        addShortcutsIfNeeded(context);
        if(listener != null) listener.onEnable(context,1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    /**
     * 移除最后一个小组件触发的回调
     */
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        StringDecoder.decode("");
        // Clears the flag that onEnabled marked, before the listener is told.
        WidgetSpUtil.getInstance(context).disableFlag();
        if(listener != null) listener.onDisable(context,1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so the base provider routes the broadcast to onUpdate, onEnabled or
        // onDisabled before the listener sees it.
        super.onReceive(context, intent);
        if(listener != null) listener.onReceive(context,intent,1);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        StringDecoder.decode("");
        // Each id goes through performUpdate separately, and the listener then receives the whole
        // array once.
        for (int appWidgetId : appWidgetIds) {
            updateWidgetById(context , appWidgetManager, appWidgetId);
        }
        if(listener != null) listener.onUpdate(context,appWidgetManager,appWidgetIds,1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 对外输出的回调，用以生成小组件视图
     */
    public interface IWidgetUpdateListener extends IWidgetCallback{
        /**
         * Must return a complete RemoteViews, because it replaces the layout fallback entirely;
         * performUpdate calls it once per redraw, whether for one id or for every instance.
         */
        RemoteViews onWidgetUpdate(Context context);
    }
}
