/*
 * Calendar and Int extensions for truncating a time to the minute or the start of day, reading the
 * hour, and converting dp to pixels. The Calendar ones change the receiver in place before
 * returning its millis.
 */
package com.quavafen.stepaward.base.utils.ext

import android.content.res.Resources
import android.util.TypedValue
import java.util.Calendar

/**
 * 截断毫秒数到分钟级别
 */
fun Calendar.truncateToMinute(): Long {
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return timeInMillis
}

/**
 * 获取一天的开始时间（00:00:00.000）
 */
fun Calendar.startOfDayMillis(): Long {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return timeInMillis
}

/**
 * 获取当前小时（0-23）
 */
fun Calendar.getHourOfDay(): Int {
    return get(Calendar.HOUR_OF_DAY)
}

/**
 * 将 dp 转换为 px
 */
fun Int.dpToPx(): Int {
    // Uses the system display metrics and truncates the result, e.g. 3 dp at density 2.75 gives
    // 8.25, returned as 8.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
