/*
 * Builds small JSON property objects and reports them as analytics events. Most public track
 * methods fill fixed keys from their arguments and pass a fixed event name to sendToSensors, which
 * forwards to the Sensors Analytics SDK. trackViaArk instead goes through reportEvent with
 * useStatisticsAPI set, which sends to the ark AdStatsTracker. trackPairSimple and
 * trackPairWithMetrics share the private trackWithMetrics. The class is all static and holds no
 * state.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.statistics.AdStatsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventReporter {

    /**
     * 上报单一属性
     */
    public static void trackSingle(String pageTitle) {
        // An exception from building or sending the event is printed and not rethrown.
        try {
            JSONObject json = new JSONObject();
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), pageTitle);
            sendToSensors(com.obraren.step_obraren.StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Title and content are always set, and the two numeric keys are added only when useCount is
     * true. For example, useCount true, multiplier 3 and increment 5 give four properties, the
     * last two being 3 and 5.
     */
    private static void trackWithMetrics(String pageTitle, String content, boolean useCount, int multiplier, int increment) {
        try {
            JSONObject json = new JSONObject();
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), pageTitle);
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), content);
            if (useCount) {
                json.put(com.obraren.step_obraren.StringDecoder.decode(""), multiplier);
                json.put(com.obraren.step_obraren.StringDecoder.decode(""), increment);
            }
            sendToSensors(com.obraren.step_obraren.StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Sends a single URL property; trackStart, trackLaunch and trackClick share this same
     * structure.
     */
    public static void trackAction(String url) {
        try {
            JSONObject json = new JSONObject();
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), url);
            sendToSensors(com.obraren.step_obraren.StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Delegates with useCount true, so both numbers are always sent with the title and content.
     */
    public static void trackPairWithMetrics(String pageTitle, String content, int multiplier, int increment) {
        //上报带数字参数的键值对

        trackWithMetrics(pageTitle, content, true, multiplier, increment);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null or empty name ends the call with nothing sent. A null params becomes an empty object,
     * so either tracker always receives a non-null object. useStatisticsAPI picks AdStatsTracker,
     * bound to the application from Utils.getApp(); otherwise the event takes the Sensors path.
     */
    public static void reportEvent(String eventName, JSONObject params, boolean useStatisticsAPI) {
        if (TextUtils.isEmpty(eventName)) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        JSONObject parameters = params;
        if (parameters == null) {
            parameters = new JSONObject();
        }

        if (useStatisticsAPI) {
            AdStatsTracker.getInstance(Utils.getApp()).dispatchEvent(eventName, parameters);
        } else {
            sendToSensors(eventName, parameters);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Single URL property, caught and printed on failure like trackAction.
     */
    public static void trackStart(String url) {
        try {
            JSONObject json = new JSONObject();
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), url);
            sendToSensors(com.obraren.step_obraren.StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Same single-URL pattern as trackStart.
     */
    public static void trackLaunch(String url) {
        try {
            JSONObject json = new JSONObject();
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), url);
            sendToSensors(com.obraren.step_obraren.StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Only a JSONException from the puts is caught. The send runs outside the try, so it still
     * happens after a failed put, carrying whatever keys were set before the failure.
     */
    public static void trackPair(String pageTitle, String content) {
        //上报键值对
        JSONObject json = new JSONObject();
        try {
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), pageTitle);
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), content);
            // The third property is always the empty string, whatever the arguments.
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendToSensors(com.obraren.step_obraren.StringDecoder.decode(""), json);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Like reportEvent, an empty name means nothing is sent, and a null params is replaced by an
     * empty object. Nothing here catches exceptions, so anything track throws reaches the caller.
     */
    public static void sendToSensors(String eventName, JSONObject params) {
        if (TextUtils.isEmpty(eventName)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject parameters = params;
        if (parameters == null) {
            parameters = new JSONObject();

        }
        SensorsDataAPI.sharedInstance().track(eventName, parameters);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Unlike the other track methods, this routes through reportEvent with useStatisticsAPI true,
     * so the event goes to AdStatsTracker rather than Sensors.
     */
    public static void trackViaArk(String url) {
        try {
            JSONObject json = new JSONObject();
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), url);
            reportEvent(com.obraren.step_obraren.StringDecoder.decode(""), json, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {

        }
    }


    /**
     * Passes useCount false, so trackWithMetrics ignores the -1 arguments and never reports them.
     */
    public static void trackPairSimple(String pageTitle, String content) {
        //上报键值对
        trackWithMetrics(pageTitle, content, false, -1, -1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Adds a constant-valued property before the URL; an exception from either put skips the send.
     */
    public static void trackWithDefault(String url) {
        try {
            JSONObject json = new JSONObject();
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), url);
            sendToSensors(com.obraren.step_obraren.StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Both arguments become values under fixed keys; the key argument is not used as a JSON key
     * itself.
     */
    public static void trackKeyValue(String key, String value) {
        try {
            JSONObject json = new JSONObject();
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), key);
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), value);
            sendToSensors(com.obraren.step_obraren.StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Same single-URL pattern as trackAction.
     */
    public static void trackClick(String url) {
        try {
            JSONObject json = new JSONObject();
            json.put(com.obraren.step_obraren.StringDecoder.decode(""), url);
            sendToSensors(com.obraren.step_obraren.StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
