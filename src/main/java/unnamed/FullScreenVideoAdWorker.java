/*
 * Loads and shows a Baidu full-screen video ad for one position in the EcpmAdLoader flow.
 * loadAfterInit creates the SDK ad with a listener and starts loading, and doShow later shows that
 * same object. SDK callbacks are forwarded to adListener. In bidding mode the SDK's ECPM level is
 * parsed into the source price when the video finishes downloading, a win is reported to the SDK
 * when the ad shows, and biddingECPMLoss reports a loss. Both SDK failure callbacks record the
 * failure and move on to the next source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

/**
 * 百度 全屏广告内容对象，用于直接加载和展示全屏视频广告
 *
 */
public class FullScreenVideoAdWorker extends EcpmAdLoader {

    /**
     * Created only in loadAfterInit. Until then it stays null, which is why the bidding callbacks
     * check it.
     */
    private FullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdWorker(Context context, AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams params, String sspAdSourceKey) {
        super(context, adSource, positionConfigItem, adListener, params, sspAdSourceKey);
    }

    @Override
    protected void doShow(Activity activity) {
        // Relies on loadAfterInit having created the ad, so it must not be called before loading
        // starts.
        fullScreenAd.show();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this worker as a full-screen video source to the shared loader logic.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loadingLoader) {
        // The parent's loss handling runs first. The SDK is then told about the loss, with
        // getEcpmStatus as the reason, but only if an ad object exists.
        super.biddingECPMLoss(loadingLoader);
        if (fullScreenAd != null) {
            String reason = getEcpmStatus();
            fullScreenAd.biddingFail(reason);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        // Takes the parent's answer unchanged, so ECPM support is decided in EcpmAdLoader.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        // The listener is attached at construction, so the SDK calls that follow load() reach it.
        fullScreenAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // On show, the ad's own ECPM level is reported back to the SDK as the winning
                // price.
                if (fullScreenAd != null) {
                    String ecpmMessage = StringDecoder.decode("") + getSource().getSourceType()
                            + StringDecoder.decode("") + positionId
                            + StringDecoder.decode("") + fullScreenAd.getECPMLevel();
                    fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdFailed(String s) {
                String message = StringDecoder.decode("") + s;
                // The failure is recorded with the SDK's message, and loadNext moves the flow on
                // to the next ad source.
                loadFailStat(s);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // 广告视频加载成功
                if (isBidding()) {
                    // The price is set before adListener.onAdLoaded runs, so listeners already see
                    // this source's ECPM. In bidding mode, loaded is reported here rather than in
                    // the SDK's onAdLoaded.
                    double ecpmPrice = parseEcpm(fullScreenAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // Follows the same failure path as onAdFailed: record the failure, then load the
                // next source.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Nothing is forwarded here. Loaded is only reported once the video has downloaded.
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, false);
        // Loading starts only after fullScreenAd is assigned, so every callback that reads the
        // field finds it set.
        fullScreenAd.load();
        for (int i = 0; i < 10; i++) {}
    }


}
