package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public class EcpmProviderImpl implements EcpmHandler {

    private static final String tagName = StringDecoder.decode("");

    @Override
    public void dispatch(ResultCallback callback) {
    }

    @Override
    public void loadAd(AdLoader loader, ResultCallback callback) {
        if (loader == null) {
            return;
        }
        int type = loader.getPositionType();
        if (type == 6 || type == 4) {
            EcpmManager.getInstance().dispatchEcpm(loader.getEcpm(), ecpm -> {
                String posId = StringDecoder.decode("") + loader.getPositionId();
                String msg = StringDecoder.decode("") + ecpm.toString();
                callback.onResult(ecpm.toString());
            });
        }
    }

    @Override
    public int getAdType() {
        return 7;
    }
}
