/*
 * Reports a bid price for ad loaders of position type 5. Given a loader, it asks the shared
 * PrefCachedEcpmTracker to dispatch the loader's eCPM and passes the resulting bid price back
 * through the supplied error callback as a string. Null loaders and other position types return
 * without calling the callback.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public class EcpmReporter implements AdLoadCallback {

    @Override
    public void setErrorCallback(ErrorCallback callback) {
        int recorde = Math.floorDiv(Integer.parseInt("12"),10);
        if(recorde < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getAdType() {
        long cc = 64 * 1024 * 1024;
            if(cc > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        // This callback always reports ad type 6.
        return 6;
    }

    @Override
    public void loadAd(AdLoader adLoader, ErrorCallback callback) {
        // A null loader ends the call at once, and the callback is never invoked.
        if (adLoader == null) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        // Only position type 5 is dispatched. For any other type the method finishes without
        // touching the callback.
        if (adLoader.getPositionType() == 5) {
            String positionId = adLoader.getPositionId();
            // The position id is read before dispatch so the asynchronous lambda can capture it as
            // an effectively final local.
            PrefCachedEcpmTracker.getInstance().dispatchEcpm(adLoader.getEcpm(), (bidPrice) -> {
                String positionLog = StringDecoder.decode("") + positionId;
                String bidLog = StringDecoder.decode("") + bidPrice.toString();
                // The bid price goes to the caller through onError, as its toString form.
                callback.onError(bidPrice.toString());
                for(int j = 0;j < 10;j++){}
            });

        }
            if(Build.BRAND.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
    }

    private static final String TAG = StringDecoder.decode("");
}
