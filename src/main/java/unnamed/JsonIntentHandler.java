/*
 * Launches a fixed activity of this app when the given string is a JSON object whose field, read
 * under a decoded key, equals a decoded expected value. It returns true once that launch is
 * attempted. It returns false when the field is missing or different, or when any exception
 * occurs, such as the string not being valid JSON.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 作用：json跳转
 */

public class JsonIntentHandler extends ChainedLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String uri) {
        boolean result = false;
        try{
            // Set before parsing, so the result is true only if the try block reaches its end
            // without the early false return or an exception.
            result = true;
            JSONObject jsonObject = new JSONObject(uri);
            String num = StringDecoder.decode("");
            String type = jsonObject.optString(num);
            if (TextUtils.isEmpty(type) || !type.equals(StringDecoder.decode(""))) {
                return false;
            }
            Intent mainIntent = new Intent();
            mainIntent.setClassName(context, StringDecoder.decode(""));
            // The new-task flag lets the launch work from a Context that is not an Activity.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivitySafely(context, mainIntent);
        }catch (Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
