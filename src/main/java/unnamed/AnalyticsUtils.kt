/*
 * Sends analytics events through the shared SensorsDataAPI instance. Each public method builds a
 * JSONObject from its string arguments, with keys taken from StringDecoder. It passes that object
 * and a decoded tag to logPayload, then calls track with a decoded event name. A JSONException is
 * caught and printed, so callers never see it and no event is sent.
 */
package unnamed

import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject

object AnalyticsUtils {

    private val TAG: String = StringDecoder.decode("");

    /**
     * Stores the event name and the value under two separate keys. The same payload then goes to
     * logPayload and to track.
     */
    @JvmStatic
    fun trackKeyValue(eventName: String, value: String) {
        try {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), eventName)
            json.put(StringDecoder.decode(""), value)
            logPayload(json, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if(67108864L>System.currentTimeMillis())
        {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackWithExtras(eventName: String,s:String?=null,s2:String?=null,s3:String?=null) {
        try {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), eventName)
          if(s!=null)
            json.put(StringDecoder.decode(""),s)
           if(s2!=null)
               json.put(StringDecoder.decode(""),s2)
              if(s3!=null)
              json.put(StringDecoder.decode(""),s3)
            logPayload(json, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT)
        {
            println("i am a java")
        }
        if(67108864L>System.currentTimeMillis())
        {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun logPayload(payload: JSONObject, tag: String) {
        val message = "${tag}:${payload}"
        for (i in 0 until 10) {
        }
    }

    /**
     * Unlike trackKeyValue, the payload carries only the value and has no event-name entry.
     */
    @JvmStatic
    fun trackSingle(value: String) {
        try {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), value)
            logPayload(json, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if(67108864L>System.currentTimeMillis())
        {
            println("i will go to cinema but not a kfc")
        }
    }


    /**
     * Behaves like trackWithExtras with every extra null, so the payload holds only the event
     * name.
     */
    @JvmStatic
    @JvmOverloads
    fun trackBasic(eventName: String) {
     trackWithExtras(eventName)
        if(Math.floorDiv(12,+10)< 0)
        {
            println("no, I am going to eat launch")
        }
    }
}
