/*
 * Parses a JSON command and, when its action matches a decoded sign-in value and a payload object
 * is present, turns the payload into a sign-in dialog bean and shows it with an entrance and
 * source path read from the same payload. It returns false whether or not the command was handled,
 * and any parse or display error is caught and printed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 签到
 */
public class JsonSignInHandler extends ChainedLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String json) {
        try {
            JSONObject object = new JSONObject(json);
            String action = object.optString(StringDecoder.decode(""));
            JSONObject payload = object.optJSONObject(StringDecoder.decode(""));
            if(!TextUtils.isEmpty(action)
                    && action.equals(StringDecoder.decode(""))) {
                // A matching action without a payload object does nothing.
                if(payload != null) {
                    QzxSignInDialogBean dialogBean = JSON.parseObject(payload.toString(), QzxSignInDialogBean.class);
                    String pathEntrance = payload.optString(StringDecoder.decode(""));
                    String pathSource = payload.optString(StringDecoder.decode(""));
                    AdCoreFacade.showSignInDialog(dialogBean, new SceneAdPath(pathEntrance,pathSource));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
