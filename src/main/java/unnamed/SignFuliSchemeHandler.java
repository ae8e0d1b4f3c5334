/*
 * Handles a launch JSON only when its business-type field equals one decoded value, then opens the
 * sign-in page through ISupportService with the ad data carried in an Intent. Returns true only
 * after the page was opened. A non-matching type, a parse error or any thrown exception is printed
 * or skipped and gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 每日签到业务
 */
public class SignFuliSchemeHandler extends ChainedLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // 业务类型
            String bizType = json.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(bizType) || !bizType.equals(StringDecoder.decode(""))) {
                return false;
            }

            JSONObject adJson = json.optJSONObject(StringDecoder.decode(""));

            // 透传广告路径
            SceneAdPath sceneAdPath = new SceneAdPath();
            // Stays null, and the SceneAdPath stays empty, when the ad object is absent; both are
            // still put into the Intent.
            String outerAdJson = null;
            if (adJson != null) {
                String activityEntrance = adJson.optString(StringDecoder.decode(""));
                String activitySource = adJson.optString(StringDecoder.decode(""));
                sceneAdPath.setActivityEntrance(activityEntrance);
                sceneAdPath.setActivitySource(activitySource);

                outerAdJson = adJson.optString(StringDecoder.decode(""));
            }

            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(""), outerAdJson);
            intent.putExtra(StringDecoder.decode(""), sceneAdPath);
            LaunchUtils.putJsonExtra(intent, adJson);
            LaunchUtils.putLaunchExtras(intent, StringDecoder.decode(""), null);
            // A missing ISupportService causes a NullPointerException here, which the catch turns
            // into false.
            ModuleService.getService(ISupportService.class).openSignFuliActivity(
                    context,
                    intent
            );
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
