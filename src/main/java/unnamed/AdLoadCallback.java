package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * Callback interface for the ad loading flow.
 */
public interface AdLoadCallback {
    void setErrorCallback(ErrorCallback callback);
    void loadAd(AdLoader loader, ErrorCallback errorCallback);
    int getAdType();

    interface ErrorCallback {
        void onError(String message);
    }
}
