/*
 * Loads one Baidu feed ad for a position, wraps it as this loader's native ad, and reports bidding
 * results back to the Baidu response. loadAfterInit requests ads through the manager built in the
 * constructor. On success, the first response is stored and its eCPM level becomes this source's
 * price when bidding; listeners are then told the ad loaded. On error or no fill, the reason is
 * recorded and the next loader is tried. doShow reports a bidding win when the ad is shown, while
 * biddingECPMLoss reports a loss; both act only after a response has been stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class BaiduFeedAdLoader2 extends EcpmAdLoader {
    /**
     * Built with the inherited positionId, which is read after the superclass constructor has run.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Holds the first response from the last successful load and stays null until one arrives, so
     * the bidding reports do nothing before then.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader2(
            Context context, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams adParams, String requestType) {
        super(context, adSource, positionConfigItem, adListener, adParams, requestType);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        // The superclass handling runs first; the loss is then sent to Baidu with this loader's
        // own eCPM status.
        super.biddingECPMLoss(winLoader);

        if (nativeResponse != null) {
            String loseEcpmStatus = getEcpmStatus();
            String sourceLogTag = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + loseEcpmStatus;

            nativeResponse.biddingFail(loseEcpmStatus);
        }
    }


    @Override
    protected void doShow(final Activity activity) {
        if (nativeAdData != null) {
            // Wraps the outer listener so its normal show callback still fires, then adds the
            // bidding-win report.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBidding()) {
                        if (nativeResponse != null) {
                            String sourceLogTag = StringDecoder.decode("") + getSource().getSourceType()
                                    + StringDecoder.decode("") + positionId
                                    + StringDecoder.decode("") + nativeResponse.getECPMLevel();

                            // The win is reported at show time, not load time, using the ad's own
                            // eCPM level as the price.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                }
            });
        }

        // Runs even when nativeAdData is null, in which case no show listener is attached before
        // rendering.
        adStyle = 2;
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Only defers to the superclass, so the override changes nothing.
        return super.isSupportCalculateECPM();
    }


    @Override
    protected void loadAfterInit() {
        //请求广告参数类
        RequestParameters requestParameters = new RequestParameters.Builder().build();


        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");

                // Closing the landing page is passed on to the listener as an ad close.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                String failReason = errorCode
                        + StringDecoder.decode("")
                        + message;
                String sourceLogTag = StringDecoder.decode("") + failReason;
                // The code and message are joined into one reason, recorded, and then loading
                // moves on to the next source.
                loadFailStat(failReason);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                StringDecoder.decode("");
                // A null or empty list is treated the same way as a failed request.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }

                // Only the first response is kept, and any others are ignored.
                nativeResponse = nativeResponses.get(0);
                if (isBidding()) {
                    // The eCPM level string is parsed and set as this source's price only in
                    // bidding mode.
                    double ecpmDoble = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmDoble);
                }
                // Set before onAdLoaded fires, so a show that follows the callback finds the ad
                // data.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String failReason = errorCode
                        + StringDecoder.decode("")
                        + message;
                String sourceLogTag = StringDecoder.decode("") + failReason;

                // No fill follows the same failure path as onNativeFail.
                loadFailStat(failReason);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results trigger nothing beyond this call.
                StringDecoder.decode("");
            }


            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }


        });
    }

}
