/*
 * Sends analytics events under one decoded event name, each carrying a JSON payload built from the
 * caller's strings. The three methods differ only in which fixed keys they fill: the first value
 * alone, the first value with a value field, or the first value with a second field. A
 * JSONException while building is printed, and that event is then not sent, since tracking sits
 * after the puts in the same try.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.SensorsStatistics;

class StatisticsReporter {

    private static final String EVENT_NAME = StringDecoder.decode("");

    private static final String KEY_FIRST = StringDecoder.decode("");
    private static final String KEY_VALUE = StringDecoder.decode("");
    private static final String KEY_SECOND = StringDecoder.decode("");

    protected static void reportEvent(String first, String second) {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a null argument leaves that key out
            // of the payload.
            jsonObject.put(KEY_FIRST, first);
            jsonObject.put(KEY_VALUE, second);
            SensorsStatistics.trackEvent2(EVENT_NAME, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    protected static void reportSimpleEvent(String first) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_FIRST, first);
            SensorsStatistics.trackEvent2(EVENT_NAME, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Same payload shape as reportEvent, but the second string goes under KEY_SECOND instead of
     * KEY_VALUE.
     */
    protected static void reportPairEvent(String first, String second) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_FIRST, first);
            jsonObject.put(KEY_SECOND, second);
            SensorsStatistics.trackEvent2(EVENT_NAME, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }
}
