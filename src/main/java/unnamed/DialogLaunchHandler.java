/*
 * Reads the source string as a JSON object and, if its type field matches an expected value and it
 * holds an extra object, takes an id, a channel and an ad path scene and position from that object
 * and asks the ISupportService module to show a general dialog. It returns true once the dialog is
 * requested. A mismatched or empty type, a missing extra object, or any exception (printed) makes
 * it return false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 唤醒通用弹窗
 */
public class DialogLaunchHandler extends ChainedLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String source) {
        try {
            JSONObject schemeJson = new JSONObject(source);
            String type = schemeJson.optString(StringDecoder.decode(""));
            // optString gives an empty string for an absent key, so isEmpty turns a missing type
            // into a plain mismatch.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))){
                JSONObject extraJson = schemeJson.optJSONObject(StringDecoder.decode(""));
                if (extraJson != null) {
                    // Missing extra fields are not errors: optInt falls back to 0 and optString to
                    // an empty string, and the dialog is still requested with those values.
                    int id = extraJson.optInt(StringDecoder.decode(""));
                    String channel = extraJson.optString(StringDecoder.decode(""));
                    String adpathScene = extraJson.optString(StringDecoder.decode(""));
                    String adpathPosition = extraJson.optString(StringDecoder.decode(""));

                    SceneAdPath scenePage = new SceneAdPath(adpathScene, adpathPosition);

                     ModuleService
                        .getService(ISupportService.class)
                        .LaunchGeneralDialog(context, id, channel, scenePage);

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return true;
                }
            }

        } catch (Exception exception) {
             exception.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
         return false;
    }
}
