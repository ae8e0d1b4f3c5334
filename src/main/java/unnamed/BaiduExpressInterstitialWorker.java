/*
 * Loads and shows a full-screen express interstitial ad through the SDK's ExpressInterstitialAd,
 * inside the EcpmAdLoader flow. loadAfterInit creates the ad, registers a listener and starts
 * loading. The listener forwards exposure, click and close to adListener, records load failures
 * and calls loadNext, and reports loaded only when the video download succeeds. doShow shows the
 * ad once the SDK says it is ready, and biddingECPMLoss reports a lost bid to the SDK. The
 * expressInterstitialAd field is shared by all of these and stays null until loadAfterInit runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 百度全屏动态视频类型的 广告 加载类
 */
public class BaiduExpressInterstitialWorker extends EcpmAdLoader {
    // 全屏动态视频的 类型广告 Baidu
    private ExpressInterstitialAd expressInterstitialAd;

    /**
     * Adds no state of its own; the ad object is created later in loadAfterInit.
     */
    public BaiduExpressInterstitialWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionSign) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, positionSign);
    }

    @Override
    protected void doShow(Activity activity) {
        // A null ad and an ad that is not ready both take the failure branch. Calling doShow
        // before loadAfterInit or before loading finishes therefore reports a show failure with
        // code -100 instead of throwing.
        boolean ready = expressInterstitialAd != null && expressInterstitialAd.isReady();
        if (ready) {
            expressInterstitialAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerLoader) {
        // The base-class loss handling runs first. The SDK is then told the bid failed, with the
        // status from getEcpmStatus, but only if an ad object exists.
        super.biddingECPMLoss(lowerLoader);
        if (expressInterstitialAd != null) {
            String ecpmStatus = getEcpmStatus();
            expressInterstitialAd.biddingFail(ecpmStatus);
        }

        if (12 >> 10 < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base-class answer unchanged.
        boolean baiDuSupportCalculateEcpm = super.isSupportCalculateECPM();
        if ((1 << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return baiDuSupportCalculateEcpm;
    }

    @Override
    protected void loadAfterInit() {
        // Uses the inherited application and positionId. Each call replaces any earlier ad object
        // with a new one.
        expressInterstitialAd = new ExpressInterstitialAd(application, positionId);
        // 广告数据回传接口
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                // Cache success does not signal loaded. Loaded is reported from
                // onVideoDownloadSuccess.
                StringDecoder.decode("");
                if ((1 << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLoaded() {
                // onADLoaded also leaves adListener untouched; only the video download callback
                // reports the ad as loaded.
                StringDecoder.decode("");
                if ((1 << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                // With no adListener, the exposure event is dropped.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onADExposureFailed() {
                // An exposure failure is reported with the same -100 code as doShow's not-ready
                // case.
                notifyShowFailed(-100, StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNoAd(int reason1, String reason2) {
                StringDecoder.decode("");
                // onNoAd and onAdFailed are handled the same way: record the SDK's code and
                // message with loadFailStat, then hand off through loadNext.
                loadFailStat(reason1, reason2);
                loadNext();
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdCacheFailed() {
                // A cache failure neither records a failure stat nor calls loadNext.
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdFailed(int reason1, String reason2) {
                StringDecoder.decode("");
                loadFailStat(reason1, reason2);
                loadNext();
                if ((1 << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                // Clicks are forwarded only when a listener is set.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdClose() {
                StringDecoder.decode("");
                // A close is forwarded only when a listener is set.
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                if (12 >> 10 < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            @Deprecated
            // 视频下载完成
            public void onVideoDownloadSuccess() {
                // In bidding mode, the SDK's ECPM level is parsed with parseEcpm and stored as the
                // current source price before onAdLoaded fires, so a listener reacting to loaded
                // sees the price already set.
                if (isBidding()) {
                    double toCents = parseEcpm(expressInterstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(toCents);

                }
                if (adListener != null) {
                    StringDecoder.decode("");
                    adListener.onAdLoaded();
                }

                if (12 >> 10 < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            @Deprecated
            // 视频下载失败
            public void onVideoDownloadFailed() {
                // A download failure takes no failure path here: no stat is recorded, loadNext is
                // not called and no listener is notified.
                StringDecoder.decode("");
                if ((1 << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if ((1 << 26) > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        // Starts the load; its outcome arrives only through the listener registered above.
        expressInterstitialAd.load();

        if (Build.BRAND.equals("noah")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
