/*
 * A base for widget views built as RemoteViews. Subclasses supply a layout id and bind their
 * views; generateWidgetView creates a RemoteViews for the app's package with that layout, then
 * calls bindViews. Helper methods build PendingIntents through WidgetPendingIntentUtil and ask
 * NewAppWidget to refresh every widget. The IWidgetUpdater callbacks are empty defaults for
 * subclasses to override.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.obraren.step_obraren.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews rootView);

    @Override
    public RemoteViews generateWidgetView(Context context) {
        // Builds a new RemoteViews on every call, so bindViews has to set all of the view's state
        // each time.
        return createRemoteViews(context);
    }

    /**
     * 创建 RemoteViews
     */
    private RemoteViews createRemoteViews(Context context) {
        RemoteViews views = new RemoteViews(
                context.getPackageName(),
                getLayoutRes()
        );
        // Runs after construction, so subclasses only set contents and click intents on the views
        // they are given.
        bindViews(views);
        return views;
    }

    /**
     * 通过辅助工具生成默认点击的 PendingIntent
     */
    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        // The default click goes to WidgetPendingIntentUtil's launch intent, with a fixed tag.
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
    }

    /**
     * 通过辅助工具生成自定义点击的 PendingIntent
     */
    protected PendingIntent generateClickPendingIntent(Context context, String clickTag) {
        // clickTag is passed through, so each view can get its own intent aimed at the same
        // component.
        return WidgetPendingIntentUtil.createComponentPendingIntent(context,
                StringDecoder.decode(""), clickTag);
    }

    /**
     * 通知所有小组件刷新
     */
    protected void notifyWidgetDataChange(Context context) {
        // Refreshes every widget, not only the one this view belongs to.
        NewAppWidget.updateAllWidgets(context);
    }

    @Override
    public void onReceive(Context context, Intent intent, int appWidgetId) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {
    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
    }
}
