/*
 * Parses a JSON launch path and, when its type field matches, opens an ad through TuiaAdLauncher
 * with a SceneAdPath built from app and package name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.utils.common.TuiaAdLauncher;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SceneAdOpener extends ChainedLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String path) {
        try {
            JSONObject jsonObject = new JSONObject(path);
            String key = jsonObject.optString(StringDecoder.decode(""));

            // A missing or different type means this handler declines the path.
            if (TextUtils.isEmpty(key) || !key.equals(StringDecoder.decode(""))) {
                return false;
            }
            JSONObject valueJson = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (valueJson != null) {
                String aiPositionId = valueJson.optString(StringDecoder.decode(""));
                String appName = valueJson.optString(StringDecoder.decode(""));
                String packageName = valueJson.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(aiPositionId)) {
                    String uri = aiPositionId;

                    TuiaAdLauncher.launch(context, uri, 0, new SceneAdPath(appName, packageName));
                }
            }
            // True even when the nested object or position id is absent and nothing launches.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
