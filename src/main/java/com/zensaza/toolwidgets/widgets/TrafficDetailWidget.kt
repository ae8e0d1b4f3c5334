/*
 * An app-widget provider that shows a used value and a remaining value in two text views, and
 * turns taps on the widget into a broadcast back to itself that opens the host app's main
 * activity. buildViews is the only place the RemoteViews are assembled. onUpdate fills every
 * instance with decoded default strings. An ACTION_UPDATE_WIDGET broadcast carries the real values
 * as extras and redraws all instances at once. onEnabled and onDisabled write tracking events, and
 * onEnabled also stores a flag in MmkvStore.
 */
package com.zensaza.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import com.blankj.utilcode.util.StringUtils
import com.quavafen.stepaward.base.utils.EventTracker
import com.zensaza.toolwidgets.R
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore
import com.xm.ark.adcore.core.AdCoreFacade

import unnamed.AppModeConfig

class TrafficDetailWidget : AppWidgetProvider() {
    companion object {
        @JvmField
        val ACTION_UPDATE_WIDGET = StringDecoder.decode("")
        @JvmField
        val ACTION_CLICK = StringDecoder.decode("")
    }

    private val emptyText: String = StringDecoder.decode("")


    /**
     * The framework calls this when the last instance of this widget is removed, so the event
     * fires once per full removal.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)

        // 组件微件被user移除
        EventTracker.trackWithProps(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ""
        )
    }


    /**
     * Called when the first instance is added, so the MmkvStore flag is written only on that
     * transition and not for each extra instance.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        // 组件微件被user添加
        MmkvStore.putBoolean(StringDecoder.decode(""), true)

        EventTracker.trackWithProps(
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ""
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The super call keeps AppWidgetProvider's own dispatch to onUpdate, onEnabled and
        // onDisabled working before the custom actions are checked.
        super.onReceive(context, intent)
        if (context == null) {
            return
        }

        val action: String = intent?.action ?: return

        // StringUtils.equals compares the two strings without throwing if either is null.
        if (StringUtils.equals(action, ACTION_CLICK)) {

            val homeActivity = AdCoreFacade.getSceneParams().getMainActivityClass()

            var intent1 = Intent(context, homeActivity)
            // The context here comes from a broadcast receiver, not an activity, so starting an
            // activity needs a new task.
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent1)

            EventTracker.trackWithProps(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                ""
            )

            StringDecoder.decode("")
        }


        if (StringUtils.equals(action, ACTION_UPDATE_WIDGET)) {
            val phoneTraffic =
                intent.getStringExtra(StringDecoder.decode(""))
            // The two extras read here must be present on the broadcast.
            val phoneUseTraffic = intent.getStringExtra(StringDecoder.decode(""))!!
            val residueTraffic = intent.getStringExtra(StringDecoder.decode(""))!!
            // The two values go straight into the text views of every instance through
            // updateWidget.
            updateWidget(context, phoneUseTraffic, residueTraffic)

            StringDecoder.decode("")
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        appWidgetIds?.forEach {
            // If context is null, remoteViews stays null and that null is passed to
            // updateAppWidget.
            val remoteViews: RemoteViews? =
                context?.let {
                    buildViews(
                        it,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
            appWidgetManager?.updateAppWidget(it, remoteViews)
        }
    }


    /**
     * 更新微件数据
     */
    private fun updateWidget(context: Context, usedNum: String, residueNum: String) {
        val remoteViews = buildViews(context, usedNum, residueNum)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(
            context,
            TrafficDetailWidget::class.java
        )
        // Updating by ComponentName redraws every instance of this provider, not a single widget
        // id.
        appWidgetManager.updateAppWidget(componentName, remoteViews)
    }

    /**
     * 创建视图
     *
     * @return 返回视图
     */
    private fun buildViews(context: Context, usedNum: String, residueNum: String): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_widget_traffic_use)
        remoteViews.setTextViewText(R.id.widget_tv_used, usedNum)
        remoteViews.setTextViewText(R.id.widget_tv_residue, residueNum)
        if( AppModeConfig.isLimitedMode() ) {
            // INVISIBLE hides the layout but keeps its space, so the rest of the layout does not
            // shift in limited mode.
            remoteViews.setViewVisibility(R.id.widget_ll_red_packet, View.INVISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.widget_ll_red_packet, View.VISIBLE)
        }

        //点击事件
        val clickIntent = Intent(context, TrafficDetailWidget::class.java)
        clickIntent.action = ACTION_CLICK
        clickIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The fixed request code 1006 with FLAG_CANCEL_CURRENT replaces any earlier matching
        // PendingIntent, so every instance ends up sharing the newest one.
        val clickPI = PendingIntent.getBroadcast(
            context,
            1006,
            clickIntent,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        // Binding the tap to the root view makes the whole widget area clickable.
        remoteViews.setOnClickPendingIntent(R.id.rl_root, clickPI)
        return remoteViews
    }

}
