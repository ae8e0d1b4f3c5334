package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import com.quavafen.stepaward.base.utils.EventTracker
import com.zensaza.traffic.bean.Cash
import com.quavafen.stepaward.business.shortcut.ShortcutIntentHelper
import com.quavafen.stepaward.business.shortcut.ShortcutParcel
import com.quavafen.stepaward.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.DeviceInfoBuilder
import com.obraren.tool.network.NetworkService
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

import unnamed.AppModeConfig

/**
 * 扫码红包小组件
 */
class ScannerRedPacketWidget : AppWidgetProvider() {

    companion object {
        @JvmField
        val ACTION_REFRESH = StringDecoder.decode("")

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,

        ) {
        fetchCash { it ->

            val cashCurrency = it?.getMoney()?: StringDecoder.decode("HQ==")
            for (appWidgetId in appWidgetIds) {
                val views: RemoteViews = buildViews(context, cashCurrency)
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        when (intent.action) {
            ACTION_REFRESH -> {
                StringDecoder.decode("")
                refreshWidget(context)
            }
        }

    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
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

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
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
     * 构建小组件
     */
    private fun buildViews(context: Context, cashCurrency: String): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.layout_widget_scanner_red_packet)

        views.setTextViewText(R.id.widget_tv_account, cashCurrency + StringDecoder.decode(""))


        if (AppModeConfig.isLimitedMode()) {
            views.setViewVisibility(R.id.widget_ll_red_packet, View.INVISIBLE)
        } else {
            views.setViewVisibility(R.id.widget_ll_red_packet, View.VISIBLE)
        }

        views.setOnClickPendingIntent(
            R.id.rl_root,
            ShortcutIntentHelper.createPendingIntent(
                context, ShortcutParcel(
                    ShortcutType.WIDGET_SCANNER_RED_PACKET,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                )
            )
        )

        return views
    }

    /**
     * 刷新小组件
     */
    private fun refreshWidget(context: Context) {
        fetchCash { it ->

            val cashMoney = it?.getMoney() ?: StringDecoder.decode("")

            val views: RemoteViews = buildViews(context, cashMoney)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val watcher = ComponentName(context, ScannerRedPacketWidget::class.java)
            appWidgetManager.updateAppWidget(watcher, views)
        }

    }

    private fun fetchCash(callback: (data: Cash?) -> Unit) {

        val observable =
            NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
        observable.execute(CashResponse(callback))
    }

    class CashResponse constructor(val callback: (data: Cash?) -> Unit) : IResponse<Cash> {
        override fun onFailure(errorCode: String?, message: String?) {
            StringDecoder.decode("") + message
            callback(null)
        }

        override fun onSuccess(data: Cash?) {
            callback(data)
        }
    }
}
