/*
 * Handles a launch request given as JSON by opening the sign-in dialog through the support service
 * when the request's type matches a decoded constant. It returns true only after the dialog call
 * is made; a wrong type, a missing params object or any exception yields false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * @desc : 签到跳转handler
 */
public class SignInHandler extends ChainedLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.optString(StringDecoder.decode(""));
            // optString returns an empty string for an absent key, so a request with no type fails
            // this check instead of throwing.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(""));
                if (params == null) {
                    return false;
                }
                String data = params.toString();
                String sourceId = params.optString(StringDecoder.decode(""));
                String sourceName = params.optString(StringDecoder.decode(""));
                SceneAdPath scene = new SceneAdPath(sourceId, sourceName);
                // The dialog gets the whole params object as a string, while the scene path
                // carries only the two source fields read from it, which are empty strings when
                // absent.
                ModuleService.getService(ISupportService.class).showSignInDialog(data, scene);

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }

        return false;
    }
}
