/*
 * Builds launch Intents and PendingIntents for shortcuts, widgets and notifications, reads a
 * ShortcutParcel back from an incoming Intent, records analytics for it and navigates to its path.
 * A parcel is written in one of two forms. createIntentWithExtras stores its fields as separate
 * string extras, while createParcelIntent stores the whole parcel under EXTRA_PARCEL.
 * resolveShortcutParcel tries the whole-parcel form first, falls back to parseShortcutParcel, and
 * then hands the result to handleShortcutAction. createPendingIntent wraps createParcelIntent and
 * takes its request code from getRequestCode.
 */
package com.quavafen.stepaward.business.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.stepaward.base.utils.ext.navigate
import com.obraren.step_obraren.StringDecoder
import unnamed.AnalyticsUtils

/**
 * 快捷方式Intent工具类
 * 负责Intent的创建、解析和事件跟踪
 */
object ShortcutIntentHelper {
    
    /**
     * Keys for the field-by-field form. parseShortcutParcel reads these same four keys, so writer
     * and reader must change together.
     */
    private val EXTRA_TYPE = StringDecoder.decode("")
    /**
     * Public and a static field for Java callers; trackShortcutEvent also reuses it as the
     * navigation argument key.
     */
    @JvmField
    val EXTRA_PARCEL = StringDecoder.decode("")
    private val EXTRA_TITLE = StringDecoder.decode("")
    private val EXTRA_SUBTITLE = StringDecoder.decode("")
    private val EXTRA_DATA = StringDecoder.decode("")

    /**
     * The target activity is loaded by name at runtime, so a wrong name only fails inside the
     * create methods, which catch it and return null.
     */
    private val TARGET_ACTIVITY_CLASS = StringDecoder.decode("")
    private val ACTION_SHORTCUT = StringDecoder.decode("")

    
    /**
     * 创建带extras的Intent
     */
    @JvmStatic
    fun createIntentWithExtras(context: Context, parcel: ShortcutParcel): Intent? {
        val intent = try {
            // Any exception here, such as ClassNotFoundException from Class.forName, is swallowed
            // and turned into a null Intent.
            Intent(context, Class.forName(TARGET_ACTIVITY_CLASS)).apply {
                action = StringDecoder.decode("")
                // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK makes the
                // target the root of a fresh task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Stores the enum's name so that parseShortcutParcel can rebuild it with
                // ShortcutType.valueOf.
                putExtra(EXTRA_TYPE, parcel.type.name)
                putExtra(EXTRA_TITLE, parcel.name)
                // The subtitle key carries tabPath and the data key carries jumpPath; parsing maps
                // them back into the constructor as jumpPath, then tabPath.
                putExtra(EXTRA_SUBTITLE, parcel.tabPath)
                putExtra(EXTRA_DATA, parcel.jumpPath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return intent
    }
    
    /**
     * 创建带ShortcutParcel的Intent
     */
    @JvmStatic
    fun createParcelIntent(context: Context, parcel: ShortcutParcel): Intent? {
        val intent = try {
            Intent(context, Class.forName(TARGET_ACTIVITY_CLASS)).apply {
                action = StringDecoder.decode("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_PARCEL, parcel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return intent
    }
    
    /**
     * 创建PendingIntent
     */
    @JvmStatic
    fun createPendingIntent(context: Context, parcel: ShortcutParcel): PendingIntent? {
        // Returns null when the Intent could not be built.
        val intent = createParcelIntent(context, parcel) ?: return null
        
        // getRequestCode throws IllegalArgumentException for any type outside its table, for
        // example SHORTCUT_WIFI, so callers must pass only the notification or widget types.
        val requestCode = getRequestCode(parcel)
        
        // The Sensors Analytics push hooks are called before and after getActivity with exactly
        // the same arguments.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so each type keeps one live entry holding the latest parcel.
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return pendingIntent
    }
    
    /**
     * 解析Intent中的ShortcutParcel
     */
    @JvmStatic
    fun parseShortcutParcel(intent: Intent?): ShortcutParcel? {
        intent ?: return null
        
        val type = intent.getStringExtra(EXTRA_TYPE)
        val name = intent.getStringExtra(EXTRA_TITLE)
        // Missing paths default to empty strings, whereas a missing type or name makes the whole
        // result null.
        val tabPath = intent.getStringExtra(EXTRA_SUBTITLE) ?: ""
        val jumpPath = intent.getStringExtra(EXTRA_DATA) ?: ""
        
        // 必须有 type 和 name 才认为是有效的 shortcut intent
        val parcel = if (type != null && name != null) {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and
            // this method does not catch it.
            ShortcutParcel(ShortcutType.valueOf(type), name, jumpPath, tabPath)
        } else {
            null
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return parcel
    }
    
    /**
     * 解析快捷方式参数对象
     */
    @JvmStatic
    fun resolveShortcutParcel(intent: Intent?): ShortcutParcel? {
        // An Intent built by createParcelIntent resolves here. One built by createIntentWithExtras
        // falls through to field parsing, and a null intent yields null on both paths.
        val parcel = intent?.getParcelableExtra<ShortcutParcel>(EXTRA_PARCEL)
            ?: parseShortcutParcel(intent)
        // Tracking runs on every call, so resolving the same Intent twice reports it twice.
        handleShortcutAction(intent, parcel)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return parcel
    }

    /**
     * 处理快捷方式动作
     */
    @JvmStatic
    fun handleShortcutAction(intent: Intent?, parcel: ShortcutParcel?) {
        if (parcel != null) {
            when (parcel.type) {
                ShortcutType.NOTIFY_IMAGE -> {
                    // Only the notification type reports configId, converted to a string.
                    AnalyticsUtils.trackKeyValue(StringDecoder.decode(""), parcel.configId.toString())
                }
                ShortcutType.WIDGET_SCANNER,
                ShortcutType.WIDGET_WIFI,
                ShortcutType.WIDGET_SCANNER_RED_PACKET,
                ShortcutType.WIDGET_TRAFFIC_RED_PACKET,
                ShortcutType.WIDGET_WIFI_LINK -> {
                    // Every widget type shares one event, and the parcel's name is its only
                    // varying value.
                    EventTracker.trackWithProps(StringDecoder.decode(""), StringDecoder.decode(""), parcel.name, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), "")
                }
                ShortcutType.SHORTCUT_WIFI,
                ShortcutType.SHORTCUT_SCANNER -> {
                    AnalyticsUtils.trackWithExtras(StringDecoder.decode(""), parcel.name)
                }
                ShortcutType.SHORTCUT_RED_PACKET -> {
                    AnalyticsUtils.trackWithExtras(StringDecoder.decode(""), StringDecoder.decode(""))
                }
                else -> {
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Navigates to tabPath, or to a fixed default path when tabPath is null or empty, and passes
     * the parcel along under EXTRA_PARCEL.
     */
    @JvmStatic
    fun trackShortcutEvent(parcel: ShortcutParcel) {
        val effectivePath = if (!TextUtils.isEmpty(parcel.tabPath)) parcel.tabPath else StringDecoder.decode("")
        navigate(effectivePath, EXTRA_PARCEL to parcel
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    
    /**
     * 根据ShortcutType获取RequestCode
     */
    private fun getRequestCode(parcel: ShortcutParcel): Int {
        // Each type gets its own code, so PendingIntents of different types do not overwrite one
        // another; for example, WIDGET_WIFI maps to 2009.
        val requestCode = when (parcel.type) {
            ShortcutType.NOTIFY_IMAGE -> 1999
            ShortcutType.WIDGET_SCANNER -> 2003
            ShortcutType.WIDGET_WIFI -> 2009
            ShortcutType.WIDGET_SCANNER_RED_PACKET -> 2010
            ShortcutType.WIDGET_TRAFFIC_RED_PACKET -> 2011
            ShortcutType.WIDGET_WIFI_LINK -> 2012
            else -> {
                val e = IllegalArgumentException(StringDecoder.decode(""))
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                throw e
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return requestCode
    }
}
