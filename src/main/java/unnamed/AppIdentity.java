/*
 * Builds an app identifier once and caches it in a static field. It is the data provider's prefix
 * followed by the Android ID, or, when the prefix is empty, a string wrapped around the push
 * provider's product id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderCache;

public class AppIdentity {

    private static String cachedId;

    /**
     * 获取应用唯一标识
     *
     * @param context
     * @return
     */
    public static String getIdentity(Context context) {
        // After a non-empty identifier is cached, later calls ignore the context; an empty result
        // is not reused and is rebuilt on each call.
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        String appId = ProviderCache.getInstance().getDataProvider().getIdPrefix();

        if (TextUtils.isEmpty(appId)) {
            appId = StringDecoder.decode("") + ProviderCache.getInstance().getPushProvider().getPrdId() + StringDecoder.decode("");
        } else {
            appId += DeviceIdProvider.getAndroidId(context);
        }

        cachedId = appId;

        return cachedId;
    }
}
