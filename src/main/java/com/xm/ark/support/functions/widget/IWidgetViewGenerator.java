/*
 * Also builds the RemoteViews a widget shows, alongside the widget lifecycle callbacks.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * 小组件视图生成器
 */
public interface IWidgetViewGenerator extends IWidgetCallback {

    RemoteViews generateWidgetView(Context context);
}
