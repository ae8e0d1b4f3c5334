/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): called members only. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/** Loads each kind of ad on the main thread: a position id above 0 gets one plain ad, any other the SDK's no-ad error. */
public class KsLoadManager {
    static final int NO_AD = 40003;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Failing {
        void onError(int code, String msg);
    }

    private static void deliver(KsScene scene, Runnable fill, Failing listener) {
        MAIN.post(scene.posId > 0 ? fill : () -> listener.onError(NO_AD, "no ad"));
    }

    public String getBidRequestToken(KsScene scene) {
        return "ks-token-" + scene.posId;
    }

    public interface InterstitialAdListener extends Failing {
        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        deliver(scene, () -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        }, listener);
    }

    public interface FeedAdListener extends Failing {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        deliver(scene, () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())), listener);
    }

    public interface FullScreenVideoAdListener extends Failing {
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        deliver(scene, () -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        }, listener);
    }

    public interface SplashScreenAdListener extends Failing {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        deliver(scene, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, listener);
    }

    public interface DrawAdListener extends Failing {
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        deliver(scene, () -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd())), listener);
    }
}
