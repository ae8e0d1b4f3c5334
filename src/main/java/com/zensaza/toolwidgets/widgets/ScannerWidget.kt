/*
 * Provides a home-screen scanner widget. onEnabled stores a true flag in MmkvStore and logs an
 * event, and onDisabled logs another event. onUpdate gives each widget a view whose root click
 * opens the scanner shortcut through ShortcutIntentHelper.
 */
package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.stepaward.business.shortcut.ShortcutIntentHelper
import com.quavafen.stepaward.business.shortcut.ShortcutParcel
import com.quavafen.stepaward.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvStore

class ScannerWidget : AppWidgetProvider() {

    /**
     * The system calls this when the last widget of this provider is removed.
     */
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
     * The system calls this when the first widget of this provider is placed.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        MmkvStore.putBoolean(
            StringDecoder.decode(""),
            true
        )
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

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id gets its own RemoteViews, and an empty array updates nothing.
        for (appWidgetId in appWidgetIds) {
            val rv = RemoteViews(context.packageName, R.layout.layout_widget_scanner)
            // A tap anywhere on the root view fires a PendingIntent carrying a ShortcutParcel
            // typed WIDGET_SCANNER.
            rv.setOnClickPendingIntent(
                R.id.root,
                ShortcutIntentHelper.createPendingIntent(
                    context,
                    ShortcutParcel(
                        ShortcutType.WIDGET_SCANNER,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ""
                    )
                )
            )
            // The widget shows nothing new until its views are pushed here.
            appWidgetManager.updateAppWidget(appWidgetId, rv)
        }
    }
}
