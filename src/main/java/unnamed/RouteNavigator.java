/*
 * Routes a URI in one of two ways: through ARouter to a fixed decoded path, or through the launch
 * dispatcher on the top activity. navigate copies the URI's query parameters into the postcard,
 * may add a location permission extra, then navigates. navigateWithCallback is navigate without a
 * context. navigateByUrl and launchFromTopActivity instead build a JSON launch request from
 * selected query parameters. The static boolKeys set is filled once in the static block and only
 * read after that.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.wifi.web.data.WebPermissionType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * @Description Get the route transmission type and transmit the value according to the route
 */
public class RouteNavigator {

    /**
     * Values of one decoded postcard extra that trigger the location permission extra in
     * applyLocationPermission.
     */
    private static final Set<String> boolKeys = new HashSet<>();

    static {
        boolKeys.add(StringDecoder.decode(""));
        boolKeys.add(StringDecoder.decode(""));
    }

    public static void navigate(Uri uri, Context context, NavigationCallback callback) {
        Map<String, String> params = TextUtils.splitQueryParameters(uri);
        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""));
        // Each query key becomes an extra under the same name. A value is typed as a boolean only
        // when its lower-cased form equals one of two decoded words; every other value stays a
        // string.
        if (params.size() > 0) {
            Iterator<String> it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = params.get(key);
                if (value.toLowerCase().equals(StringDecoder.decode("")) || value.toLowerCase().equals(StringDecoder.decode(""))) {
                    // Boolean.parseBoolean yields true only for text equal to "true" ignoring
                    // case, so any other matched word becomes false.
                    postcard.withBoolean(key, Boolean.parseBoolean(value));
                } else {
                    postcard.withString(key, value);
                }
            }
        }
        // Must run after every extra is set, because it reads a string extra back from the
        // postcard's bundle.
        applyLocationPermission(postcard);
        postcard.navigation(context, callback);

    }

    public static void navigateByUrl(String url) {
        launchFromTopActivity(Uri.parse(url));
    }

    /**
     * A navigation callback with parameter of {@link Uri}
     * @param uri uri
     * @param callback NavigationCallback
     */
    public static void navigateWithCallback(Uri uri, NavigationCallback callback) {
        navigate(uri, null, callback);
    }

    /**
     * Adds the location permission value under a decoded key only when a decoded string extra is
     * non-empty and listed in boolKeys. Returns the same postcard, whose return value navigate
     * does not use.
     */
    private static Postcard applyLocationPermission(Postcard postcard) {
        String value = postcard.getExtras().getString(StringDecoder.decode(""));
        if (!android.text.TextUtils.isEmpty(value) && boolKeys.contains(value)) {
            postcard.withSerializable(StringDecoder.decode(""), WebPermissionType.LOCATION);
        }
        return postcard;
    }

    /**
     * Reads three query parameters by decoded names. The JSON always holds the router scheme
     * value, and also holds the extras parameter parsed as a fastjson object when that parameter
     * is non-empty. It is then handed as text to the launch dispatcher together with the current
     * top activity.
     */
    public static void launchFromTopActivity(Uri uri) {
        Map<String, String> params = TextUtils.splitQueryParameters(uri);
        JSONObject routeJson = new JSONObject();
        String transparent = params.get(StringDecoder.decode(""));
        String routerSchemeUrl = params.get(StringDecoder.decode(""));
        String extras = params.get(StringDecoder.decode(""));

        routeJson.put(StringDecoder.decode(""), routerSchemeUrl);

        if (!android.text.TextUtils.isEmpty(extras)) {
            // The extras parameter must be JSON object text for parseObject to turn it into a
            // nested object.
            routeJson.put(StringDecoder.decode(""), JSON.parseObject(extras));
        }

        LaunchUtils.dispatchLaunchJson(ActivityUtils.getTopActivity(), routeJson.toString());
        if (!android.text.TextUtils.isEmpty(transparent)) {
            try {
                org.json.JSONObject wrappJson = new org.json.JSONObject();
                wrappJson.put(StringDecoder.decode(""), transparent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
