/*
 * Top-level helpers that turn device facts into display strings. They cover Build fields, display
 * size and DPI, the physical screen diagonal, a battery snapshot from the sticky battery
 * broadcast, and CPU core count and max frequency read from sysfs. Core counting reuses one
 * CpuCoreDirFilter created lazily on first use. Errors while reading sysfs are turned into 0 or
 * "N/A" rather than thrown.
 */
package com.xm.traffickuwan.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.BatteryManager
import android.os.Build
import android.view.WindowManager
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileReader
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import kotlin.math.pow

// ── 设备参数获取工具 ───────────────────────────────────────────────

fun getManufacturer(): String = Build.MANUFACTURER

fun getModel(): String = Build.MODEL

fun getBrand(): String = Build.BRAND

fun getHardware(): String = Build.HARDWARE

fun getOsVersion(): String = Build.VERSION.RELEASE

fun getSdkVersion(): Int = Build.VERSION.SDK_INT

fun getSdkVersionString(): String = Build.VERSION.SDK_INT.toString()

/**
 * Reports the default display's width and height, which can differ from the real size used by
 * getScreenSizeInches.
 */
fun getResolution(activity: Activity): String {
    val display = activity.windowManager.defaultDisplay
    return "${display.width} x ${display.height} 像素"
}

fun getDpiInfo(context: Context): String {
    val displayMetrics = context.resources.displayMetrics
    val xDpi = displayMetrics.xdpi.toInt()
    val yDpi = displayMetrics.ydpi.toInt()
    return "X: $xDpi dpi | Y: $yDpi dpi"
}

fun getScreenSizeInches(context: Context): String {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    wm.defaultDisplay.getRealSize(point)
    val displayMetrics = context.resources.displayMetrics
    val density = displayMetrics.densityDpi
    // Pixels divided by dots per inch gives inches. For example, 1080 px at 400 xdpi is 2.7 and
    // 2400 px at 400 ydpi is 6.0, so the diagonal is sqrt(7.29 + 36) ≈ 6.58.
    val x = point.x / displayMetrics.xdpi
    val y = point.y / displayMetrics.ydpi
    val hypotenuse = kotlin.math.sqrt(x.pow(2) + y.pow(2))
    return String.format("%.2f", hypotenuse) + " 英寸"
}

fun getBatteryInfo(context: Context): Map<String, String> {
    // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
    // registering anything.
    val batteryStatus = context.registerReceiver(
        null,
        android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    )
    val voltage = batteryStatus?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
    val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
    // The extra is in tenths of a degree, so 315 becomes 31.5; a missing intent gives 0.0.
    val temperature = (batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10.0
    // When no intent is available the value is null and falls through to the else branch.
    val status = when (batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, 0)) {
        BatteryManager.BATTERY_STATUS_CHARGING -> "充电中"
        BatteryManager.BATTERY_STATUS_DISCHARGING -> "放电中"
        BatteryManager.BATTERY_STATUS_FULL -> "电池满"
        BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "未充电"
        else -> "未知"
    }
    return mapOf(
        "level" to "$level%",
        "voltage" to "${voltage}mv",
        "temperature" to "${temperature}°C",
        "status" to status
    )
}

fun getCpuCoreCount(): Int {
    // Counts entries such as cpu0 to cpu7, giving 8. If listFiles returns null, reading size
    // throws NullPointerException, which is caught and mapped to 0.
    return try {
        File("/sys/devices/system/cpu/")
            .listFiles(getCpuFilter()).size
    } catch (e: SecurityException) {
        0
    } catch (e: NullPointerException) {
        0
    }
}

private fun getCpuFilter(): FileFilter {
    return cpuFilterHolder.value
}

fun getMaxCpuFreq(): String {
    var fileReader: FileReader? = null
    var br: BufferedReader? = null
    try {
        fileReader = FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")
        br = BufferedReader(fileReader)
        val max = br.readLine()
        // The sysfs value is in kHz. For example, 2841600 / 1000 = 2841.6, which is returned as
        // "2841.6MHz".
        val maxFreq = Integer.parseInt(max) / 1000.0
        return String.format("%.1f", maxFreq) + "MHz"
    } catch (e: IOException) {
        return "N/A"
    } finally {
        // Each close has its own try, so a failure closing one reader does not skip closing the
        // other.
        try {
            fileReader?.close()
        } catch (e: Exception) {
        }
        try {
            br?.close()
        } catch (e: Exception) {
        }
    }
}

/**
 * The filter is created on first access, and LazyThreadSafetyMode.NONE means that first access is
 * not synchronized.
 */
private val cpuFilterHolder: kotlin.Lazy<FileFilter> = kotlin.lazy(LazyThreadSafetyMode.NONE) {
    CpuCoreDirFilter()
}
