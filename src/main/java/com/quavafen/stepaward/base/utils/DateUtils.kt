/*
 * Formats epoch-millisecond timestamps with SimpleDateFormat in the US locale and compares two
 * timestamps by their formatted text. Formatting errors become an empty string, and isSameDay
 * treats an empty result as not matching.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * Both timestamps use the same pattern, so they match only when their formatted strings are
     * equal. An empty string from either side, or any exception, yields false.
     */
    fun isSameDay(timeStamp1: Long, timeStamp2: Long): Boolean {
        val result = try {
            val str1 = formatTime(timeStamp1, StringDecoder.decode(""))
            val str2 = formatTime(timeStamp2, StringDecoder.decode(""))
            !(str1.isEmpty() || str2.isEmpty()) && str1 == str2
        } catch (e: Exception) {
            false
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return result
    }


    /**
     * The formatter uses the device's default time zone, so one instant can format differently on
     * devices in other zones. An invalid pattern is caught and returns an empty string.
     */
    fun formatTime(times: Long, format: String): String {
        val result = try {
            val dataformat = SimpleDateFormat(format, Locale.US)
            dataformat.format(Date(times))
        } catch (e: Exception) {
            ""
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }
}
