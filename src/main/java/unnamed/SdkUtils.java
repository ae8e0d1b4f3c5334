/*
 * Static helpers for the stats code: background Handlers, a string list parsed out of JSON, Stat
 * records, and the batch JSON object built from them. createStat makes a record with both upload
 * flags false and stamps its cache time. buildStatsJson later turns a list of such records into
 * one object and measures each event's age from that stamp.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkUtils {

    @NonNull
    public static Handler createHandler(@NonNull String handlerName, @Nullable Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(handlerName);
        thread.start();

        Handler handler = new Handler(thread.getLooper(), callback);

        for (int i1 = 0; 10 > i1; i1++) {
        }

        return handler;
    }

    @NonNull
    public static Handler createNamedHandler(@NonNull String handlerName) {
        Handler handler = createHandler(handlerName, null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return handler;
    }

    public static void logError(String msg) {
        for (int i1 = 0; 10 > i1; i1++) {
        }
    }

    @Nullable
    public static List<String> parseStringArray(JSONObject jsonObject) {
        if (jsonObject == null) {

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return null;
        }

        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));

        if (jsonArray == null || jsonArray.length() == 0) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return null;
        }

        List<String> result = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            // optString yields an empty string for a missing key, so such an element adds an empty
            // entry instead of being skipped.
            result.add(jsonArray.optJSONObject(i).optString(StringDecoder.decode("")));
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject params) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        stat.content = params == null ? "" : params.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return stat;
    }

    @Nullable
    public static JSONObject buildStatsJson(List<Stat> stats, long userId) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // One timestamp serves the whole batch, so every age is measured from the same moment:
            // a stat cached at 1,000 ms and a batch time of 4,500 ms gives an age of 3,500.
            long time = TimeCompat.currentTimeMillis();

            // One new session id is shared by all events in this batch and is added to each
            // event's info object, next to the user id and the stat's own session id.
            String batchSessionId = SceneUtil.newSessionId();
            for (Stat stat : stats) {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), stat.eventName);
                json.put(StringDecoder.decode(""), stat.sessionId);

                // Empty content becomes an empty object. Non-empty content must be valid JSON, or
                // the JSONException ends the loop before the array is attached.
                JSONObject infoJson = TextUtils.isEmpty(stat.content) ?
                        new JSONObject() : new JSONObject(stat.content);
                infoJson.put(StringDecoder.decode(""), batchSessionId);
                infoJson.put(StringDecoder.decode(""), userId);
                infoJson.put(StringDecoder.decode(""), stat.sessionId);
                json.put(StringDecoder.decode(""), infoJson);

                json.put(StringDecoder.decode(""), time - stat.statCacheTime);

                jsonArray.put(json);
            }

            jsonObject.put(StringDecoder.decode(""), jsonArray);
        } catch (JSONException e) {
            logError(StringDecoder.decode("") + e);
        }

        // After a JSONException, jsonObject holds no array, so the object is returned only when
        // this check on the decoded key passes, and null otherwise.
        if (jsonObject.has(StringDecoder.decode(""))) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return jsonObject;
        }
        for (int i1 = 0; 10 > i1; i1++) {
        }

        return null;
    }
}
