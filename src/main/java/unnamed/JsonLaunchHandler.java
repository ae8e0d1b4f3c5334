/*
 * Turns a launch rule written as JSON text into an Intent and starts the matching screen. The
 * rule's type field must equal an expected value and its nested parameter object must be present,
 * or the method returns false without launching anything. Fields from the parameter object are
 * copied into the Intent one by one. The style value and a second string field then choose between
 * the styled web page, the push service's detail activity and the general web view. The method
 * returns true only once startActivity has been called, and any exception along the way yields
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.IJPushService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.ActivityUrlBuilder;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 跳转规则处理，支持 json 格式。
 */
public class JsonLaunchHandler extends ChainedLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String uri) {
        // Input that is not JSON makes the constructor throw a JSONException, so the catch below
        // returns false and no activity starts.
        try {
            // 尝试解析 json 规则内容
            JSONObject payload = new JSONObject(uri);

            String type = payload.optString(StringDecoder.decode(""));
            JSONObject param = payload.optJSONObject(StringDecoder.decode(""));

            // All three conditions are needed: a type that is present, a type equal to the
            // expected constant, and a parameter object that exists.
            if (TextUtils.isEmpty(type) || !type.equals(StringDecoder.decode("")) || param == null) {
                return false;
            }

            // 处理规则
            int style = param.optInt(StringDecoder.decode(""));
            // If the style field is absent, optInt gives 0, so the rule takes the non-styled
            // branch below.
            Intent launchIntent = new Intent();
            launchIntent.putExtra(StringDecoder.decode(""), style);
            launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));

            // The raw url is stored as its own extra and is also passed to putLaunchExtras further
            // down, while the decorated version is stored separately.
            String url = param.optString(StringDecoder.decode(""));
            launchIntent.putExtra(StringDecoder.decode(""), url);

            // Each optBoolean default applies only when the key is absent or cannot be read as a
            // boolean, so these flags start true unless the rule overrides them.
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), true));
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), false));
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), false));

            launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), false));
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), false));
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), false));
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), true));
            launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), false));

            launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));
            launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));
            launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));
            launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));
            launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));
            launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));

            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), true));
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode(""), true));

            String sceneAdId = param.optString(StringDecoder.decode(""));
            String sceneAdName = param.optString(StringDecoder.decode(""));
            launchIntent.putExtra(StringDecoder.decode(""), sceneAdId);
            launchIntent.putExtra(StringDecoder.decode(""), sceneAdName);

            SceneAdPath sceneAd = new SceneAdPath(sceneAdId, sceneAdName);

            // The url with activity parameters added from the scene id and name goes under a
            // different extra, so both the plain and the decorated url reach the activity.
            String finalUrl = ActivityUrlBuilder.appendActivityParams(url, sceneAd);
            launchIntent.putExtra(StringDecoder.decode(""), finalUrl);

            // setFlags replaces any earlier flags. NEW_TASK is needed because the context may not
            // be an Activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no default given, an absent key reads as false.
            launchIntent.putExtra(StringDecoder.decode(""), param.optBoolean(StringDecoder.decode("")));


            final int LAUNCH_PAGE_STYLE_WEBPAGE = 1;

            // 设置额外参数
            LaunchUtils.putJsonExtra(launchIntent, param);

            LaunchUtils.putLaunchExtras(
                    launchIntent,
                    StringDecoder.decode(""),
                    url
            );

            // Only style 1 opens the styled page; 0, the default, and every other value fall
            // through to the else branch.
            if (style == LAUNCH_PAGE_STYLE_WEBPAGE) {
                launchIntent.setClass(context, CommonWebViewStyle1Activity.class);
                launchIntent.putExtra(StringDecoder.decode(""), false);
                launchIntent.putExtra(StringDecoder.decode(""), false);

            } else {

                String h5LikeType = param.optString(StringDecoder.decode(""));

                if (StringDecoder.decode("").equals(h5LikeType)) {
                    launchIntent.putExtra(StringDecoder.decode(""), param.optString(StringDecoder.decode("")));
                    // If the service reference is null, calling it throws; the catch below handles
                    // that and the method returns false.
                    IJPushService pushService = ModuleService.getService(IJPushService.class);
                    launchIntent.setClass(context, pushService.getDetailActivity());

                } else {
                    // 普通 webview 界面
                    launchIntent.setClass(context, CommonWebViewActivity.class);
                }
            }
            // If no activity matches the resolved class, the exception is caught and the method
            // returns false instead of true.
            context.startActivity(launchIntent);

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
