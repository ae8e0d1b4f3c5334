/*
 * Shows a native interaction ad inside the splash-ad framework. The constructor passes every
 * argument unchanged to BaseSplashAd, and only the show step differs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class NativeInteractionWorker extends BaseSplashAd {

    public NativeInteractionWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem splashItem, IAdListener adListener, AdWorkerParams params, String key) {
        super(context, adSource, splashItem, adListener, params, key);
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is handed to the inherited renderNativeInteraction on the caller's activity.
        renderNativeInteraction(activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
