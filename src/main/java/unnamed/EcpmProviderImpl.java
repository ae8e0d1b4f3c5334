/*
 * Feeds the eCPM of loaders with position type 4 or 6 to EcpmManager and passes each result it
 * returns, as a string, to the error callback given to loadAd.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public class EcpmProviderImpl implements AdLoadCallback {

    private static final String tagName = StringDecoder.decode("");

    /**
     * Ignores the callback, so only the one passed to loadAd is ever used.
     */
    @Override
    public void setErrorCallback(AdLoadCallback.ErrorCallback callback) {
    }

    @Override
    public void loadAd(AdLoader loader, AdLoadCallback.ErrorCallback callback) {
        // A null loader, or any position type other than 4 or 6, does nothing.
        if (loader == null) {
            return;
        }
        int type = loader.getPositionType();
        if (type == 6 || type == 4) {
            EcpmManager.getInstance().dispatchEcpm(loader.getEcpm(), ecpm -> {
                String posId = StringDecoder.decode("") + loader.getPositionId();
                String msg = StringDecoder.decode("") + ecpm.toString();
                callback.onError(ecpm.toString());
            });
        }
    }

    @Override
    public int getAdType() {
        // This provider always reports ad type 7.
        return 7;
    }
}
