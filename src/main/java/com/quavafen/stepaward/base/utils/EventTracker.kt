/*
 * Sends analytics events through the SensorsData SDK. The event properties come either as a ready
 * JSONObject or as alternating key and value strings that trackWithProps turns into one before
 * delegating to trackEvent.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object EventTracker {
    private var defaultProperty = StringDecoder.decode("")

    @JvmField
    val eventPrefix = StringDecoder.decode("")

    /**
     * kvArray is read in pairs. For example, ("a","1","b") is padded with an empty string to four
     * items and yields {a:"1", b:""}. Any exception while building or sending is swallowed, so a
     * failure drops the event.
     */
    @JvmStatic
    fun trackWithProps(eventName: String, vararg kvArray: String) {
        val kvList = kvArray.toMutableList()
        if (kvList.size % 2 != 0) {
            kvList.add("")
        }

        try {
            val props = JSONObject()

            for (i in 0..kvList.size - 1 step 2) {
                val k = kvList[i]
                val v = kvList[i + 1]
                props.put(k, v)
            }

            trackEvent(eventName, props)
        } catch (e: Exception) {

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }


    /**
     * A null props sends the bare event, and otherwise the JSONObject is passed to the SDK as is.
     */
    @JvmStatic
    fun trackEvent(event: String, props: JSONObject?) {
        StringDecoder.decode("")
        "$event${StringDecoder.decode("")}${props?.toString()}"
        if (props == null) {
            SensorsDataAPI.sharedInstance().track(event)
        } else {
            SensorsDataAPI.sharedInstance().track(event, props)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
