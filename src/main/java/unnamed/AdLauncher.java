package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.ext.AdWorkerExt;

/**
 * Makes the risk-controlled ad worker for a request (the JS bridge's ad positions).
 */
public class AdLauncher {

    public static AdWorkerExt createAdWorkerFromParams(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        return new AdWorkerExt(activity, request, params);
    }
}
