/*
 * Mirrors the AppWidgetProvider lifecycle for one widget type at a time: enable, disable, update
 * with the ids to refresh, and every received broadcast. widgetType is added to each call so one
 * implementation can serve both widgets.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 小组件的生命周期回调，widgetType 区分 NewAppWidget(1) 与 EmptyWidget(2)
 */
public interface IWidgetCallback {

    void onEnable(Context context, int widgetType);

    void onDisable(Context context, int widgetType);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetType);

    void onReceive(Context context, Intent intent, int widgetType);
}
