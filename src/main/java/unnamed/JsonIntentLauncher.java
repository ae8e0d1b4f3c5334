/*
 * Acts as a handler in a launch chain: tryLaunch parses the launch string as JSON and returns true
 * only when its action field equals one expected value. In that case it fills an Intent with the
 * JSON object's extras and launch extras, and in debug mode shows a toast. A missing or different
 * action returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class JsonIntentLauncher extends ChainedLaunchHandler {


    @Override
    public boolean tryLaunch(Context context, String adLaunch) {
        try {
            JSONObject launch = new JSONObject(adLaunch);
            String action = launch.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(action)) return false;
            if (action.equals(StringDecoder.decode(""))) {
                Intent intent = new Intent();
                LaunchUtils.putJsonExtra(intent, launch.optJSONObject(StringDecoder.decode("")));
                LaunchUtils.putLaunchExtras(intent, StringDecoder.decode(""), null);
                if (AdCoreFacade.isDebugMode()) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
