/*
 * Parses the launch data as JSON and reads a type and an args object. When the type matches, it
 * reflectively calls a static method with the Activity and two values from args. When the context
 * is not an Activity, it dispatches a statistics event instead. It returns true whenever the type
 * matched, and false otherwise or on any exception.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

public class ReflectActionHandler extends ChainedLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String data) {

        // Any exception is caught and leads to false: malformed JSON, a missing class or method,
        // or a null args object.
        try {
            JSONObject jsonObject = new JSONObject(data);
            // 获取类型
            String type = jsonObject.optString(StringDecoder.decode(""));
            JSONObject args = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(StringDecoder.decode(""))) {
                    if (context instanceof Activity) {
                        String primatyId = args.optString(StringDecoder.decode(""));
                        String consumePage = args.optString(StringDecoder.decode(""));
                        Class<?> contextUtilsClass = Class.forName(StringDecoder.decode(""));
                        Method method = contextUtilsClass.getDeclaredMethod(StringDecoder.decode(""), Activity.class, String.class, String.class);
                        // The null receiver passed to invoke means the target method must be
                        // static.
                        method.setAccessible(true);
                        method.invoke(null, (Activity) context, primatyId, consumePage);
                    } else {
                        String methodName = StringDecoder.decode("");
                        // The event is still sent if a put fails, since the JSONException is only
                        // logged.
                        JSONObject param = new JSONObject();
                        try {
                            param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            param.put(StringDecoder.decode(""), methodName);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        AdStatsTracker.getInstance(context).dispatchEvent(StringDecoder.decode(""), param);
                    }
                    // It returns true even when only the statistics event was sent.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ClassNotFoundException) {
                String methodName = StringDecoder.decode("");
            }
        }
        return false;
    }
}
