/*
 * Builds a PreLoadAdWorker from exactly one ad source in the params: either an ad position id or a
 * prepared SceneAdRequest.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.wifi.web.adView.PreLoadAdWorker;
import com.obraren.step_obraren.StringDecoder;

public class PreLoadAdWorkerFactory implements  PreLoadWorkerFactory{
    @Override
    public PreLoadAdWorker createPreLoadWorker(Activity activity, PreLoadParams preLoadParams) {
        String adId = preLoadParams.getAdPosition();
        // Returns null when neither an id nor a request is given.
        if (TextUtils.isEmpty(adId) && preLoadParams.getAdRequest() == null) {
            StringDecoder.decode("");
            return null;
        }

        // Also returns null when both are given, so the choice below never has two candidates.
        if (!TextUtils.isEmpty(adId) && preLoadParams.getAdRequest() != null) {
            StringDecoder.decode("");
            return null;
        }

        SceneAdRequest  target = null;
        // A non-empty id is wrapped in a new SceneAdRequest; otherwise the supplied request is
        // used as it is.
        if(!TextUtils.isEmpty(adId)){
            target = new SceneAdRequest(adId);
        }else{
            target = preLoadParams.getAdRequest();
        }

        return new PreLoadAdWorker(activity,target,preLoadParams.getAdWorkerParams(),preLoadParams.getAdListener());
    }
}
