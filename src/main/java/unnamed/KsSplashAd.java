/*
 * Loads a splash-screen ad through the KsAdSDK load manager and, once shown, places its view into
 * a container taken from the worker params. requestBid starts the load through runIfSdkReady from
 * the parent KsBiddingLoader. The load callback stores the ad in splashAd, which doShow,
 * showAdView and getAdvertisersInformation all read later, so a successful load has to come before
 * showing or reading advertiser data. A load failure passes control to the next source with
 * loadNext and records a failure statistic. Display events are forwarded to adListener as shown,
 * clicked and closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

public class KsSplashAd extends KsBiddingLoader {
    /**
     * Set only by onSplashScreenAdLoad when the SDK returns a non-null ad, and null until then;
     * doShow checks it before showing anything.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAd(Context mContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceCode) {
        super(mContext, adSource, positionConfigItem, adListener, adWorkerParams, sourceCode);
    }

    @Override
    protected void requestBid() {
        // loadAd runs inside runIfSdkReady, which the parent class supplies, so the request is
        // tied to that readiness check and is not issued directly.
        runIfSdkReady(() -> {
            loadAd();
        });

        if (Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning true marks this source as able to report an eCPM value when it takes part in
        // bidding.
        return true;
    }

    private void loadAd() {
        // The scene comes from the parent's buildSceneBuilder, and results arrive through the
        // anonymous listener, so loadAd returns before splashAd is set.
        KsAdSDK.getLoadManager().loadSplashScreenAd(
                buildSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        StringBuilder interstitial = new StringBuilder(StringDecoder.decode(""));
                        interstitial.append(code);
                        interstitial.append(StringDecoder.decode(""));
                        interstitial.append(msg);
                        // loadNext runs before loadFailStat, so the fallback to the next source
                        // starts first; the code and message are then recorded as one joined
                        // string.
                        loadNext();
                        // 加载失败调用
                        loadFailStat(code + StringDecoder.decode("") + msg);

                        if (Build.BRAND.equals("noah")) {
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                    @Override
                    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                        StringBuilder stringBuffer = new StringBuilder(StringDecoder.decode("") + ksSplashScreenAd);
                        // A null ad is handled like a load error: fall through to the next source,
                        // record a failure, and return without setting splashAd or notifying
                        // adListener.
                        if (ksSplashScreenAd == null) {
                            loadNext();
                            // 加载失败调用
                            loadFailStat(StringDecoder.decode(""));


                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return;
                        }
                        // The ad is stored before onAdLoaded fires, so a listener that shows
                        // straight away from that callback finds splashAd ready.
                        splashAd = ksSplashScreenAd;

                        // With no adListener the load still succeeds and is kept, but nobody is
                        // told.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                        }

                    }
                });

        if (Math.floorDiv(0x0C, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the ad template held by the splash ad through reflection
        Field mAdSplashModelField = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mAdSplashModelField.setAccessible(true);
        AdTemplate mAdSplashModel = (AdTemplate) mAdSplashModelField.get(splashAd);
        AdInfo firstAdInfo = null;
        // The result is the first AdInfo of the template, or null when the template is missing or
        // its list is empty; a list with two entries still yields only index 0.
        if (mAdSplashModel != null && mAdSplashModel.adInfoList.size() > 0) {
            firstAdInfo = mAdSplashModel.adInfoList.get(0);
        }

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return firstAdInfo;
    }


    @Override
    protected void doShow(Activity act) {
        // Nothing is shown, and nothing is reported, unless an ad has loaded, params is present
        // and params supplies a banner container.
        if (splashAd != null) {
            if (params != null) {
                if (params.getBannerContainer() != null) {
                    showAdView(act, params.getBannerContainer());
                }
            }
        }

        for(int i = 0; i < 10; i++) {
        }
    }

    private void showAdView(Activity activity, final ViewGroup container) {
        // The interaction listener maps SDK events onto adListener: show start becomes onAdShowed,
        // a click becomes onAdClicked, and show end or skip become onAdClosed. Download-tip dialog
        // events are not forwarded.
        final View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringBuilder stringBuffer = new StringBuilder(StringDecoder.decode(""));

                // 点击反馈
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                if(67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onAdShowEnd() {
                // onSkippedAd also calls onAdClosed, so adListener receives a close from either
                // path.
                StringBuilder stringBuffer = new StringBuilder(StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                if (Math.floorDiv(0x0C, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onAdShowError(int code, String extra) {
                StringBuilder stringBuffer = new StringBuilder(StringDecoder.decode(""));
                stringBuffer.append(code);
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append(extra);

                if (Build.BRAND.equals("noah")) {
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onAdShowStart() {
                StringBuilder stringBuffer = new StringBuilder(StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }

                if (Build.BRAND.equals("noah")) {
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                if (Math.floorDiv(0x0C, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onSkippedAd() {
                StringBuilder stringBuffer = new StringBuilder(StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }

                for(int i = 0; i< 10; i++) {
                }
            }
        });

        // If getView returns null, nothing is added to the container. addView appends the view,
        // and any children already in the container are left in place.
        if (splashView != null) {
            container.addView(splashView);
        }

        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

}
