/*
 * Redraws every instance from NewsCache, advancing a shared counter so that each build shows the
 * next title. onUpdate handles the framework's update broadcast and also starts
 * NewsWidgetManager's timers each time. onReceive redraws on any other broadcast sent to the
 * provider.
 */
package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.manager.NewsCache
import com.zensaza.toolwidgets.manager.NewsWidgetManager

/**
 * 资讯小组件：添加后启动 NewsWidgetManager 的定时器；每次通知更新时，依次显示缓存新闻列表中的下一条标题
 */
class NewsStepWidget : AppWidgetProvider() {

    companion object {
        /**
         * Held in memory only and shared by all instances, so it starts again at 0 in a new
         * process.
         */
        private var step = 0
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context))
        NewsWidgetManager.startWidgetTimers(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The base class handles the framework's own actions. Any other action, or an intent with
        // no action, leads to a redraw.
        if (intent.action?.startsWith("android.appwidget.action.") != true) {
            AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, NewsStepWidget::class.java), buildViews(context))
        }
    }

    private fun buildViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.layout_widget_news_step)
        val news = JSON.parseArray(NewsCache.getNewsList())
        if (news.isNotEmpty()) {
            // Each build advances step: with three titles, builds show items 0, 1, 2, then 0
            // again. An empty list leaves the layout's text unchanged.
            views.setTextViewText(R.id.widget_tv_news, news.getJSONObject(step++ % news.size).getString("hotTitle"))
        }
        return views
    }
}
