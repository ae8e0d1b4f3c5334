/*
 * Handler in the chained launch sequence that accepts a JSON parameter only when one key holds one
 * expected value. It then builds an Intent carrying a wheel config bean, a SceneAdPath and launch
 * extras. It returns false for unparsable JSON, a missing or different value, or any exception
 * while building, and true otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.beans.wheel.WheelConfigBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WheelLaunchHandler extends ChainedLaunchHandler {
    public WheelLaunchHandler() {
    }

    @Override // unnamed.ChainedLaunchHandler
    public boolean tryLaunch(Context context, String param) {
        try {
            // A malformed param throws JSONException, which the catch below turns into a false
            // result.
            JSONObject object = new JSONObject(param);
            String cid_tag_key = StringDecoder.decode("");
            String wheel_json = object.optString(cid_tag_key);
            // An empty or absent value means this handler does not take the param.
            if (TextUtils.isEmpty(wheel_json)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            String cid_push = StringDecoder.decode("");
            if (!wheel_json.equals(cid_push)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            cid_tag_key = StringDecoder.decode("");
            JSONObject wheel_jsonobj = object.optJSONObject(cid_tag_key);
            Intent intent = new Intent();
            SceneAdPath adPath = new SceneAdPath();
            // Without the nested object, the intent still carries an empty SceneAdPath and the
            // launch extras.
            if (wheel_jsonobj != null) {
                // fastjson parses the nested JSON into WheelConfigBean, and putJsonExtra also
                // copies the raw object into the intent.
                WheelConfigBean configBean = JSON.parseObject(wheel_jsonobj.toString(), WheelConfigBean.class);

                String config_tag = StringDecoder.decode("");
                intent.putExtra(config_tag, configBean);
                String activitySource = wheel_jsonobj.optString(StringDecoder.decode(""));
                String sceneId = wheel_jsonobj.optString(StringDecoder.decode(""));
                adPath.setActivityEntrance(activitySource);
                adPath.setActivitySource(sceneId);
                LaunchUtils.putJsonExtra(intent, wheel_jsonobj);

            }

            String pathKey = StringDecoder.decode("");
            intent.putExtra(pathKey, adPath);
            pathKey = StringDecoder.decode("");
            // putLaunchExtras gets null as its third argument.
            LaunchUtils.putLaunchExtras(intent, pathKey, null);

            if (AdCoreFacade.isDebugMode()) {
                String toast_msg = StringDecoder.decode("");
                // The toast appears only in debug mode, and 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, toast_msg, 0).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
