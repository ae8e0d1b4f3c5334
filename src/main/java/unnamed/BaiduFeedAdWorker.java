/*
 * Loads one Baidu feed ad for a position and takes part in ECPM bidding around it. loadAfterInit
 * requests ads through nativeManager; a non-empty result stores its first NativeResponse, records
 * its price when bidding, wraps it as nativeAdData and signals onAdLoaded, while any failure
 * records a stat and calls loadNext. The stored nativeResponse is then reused by doShow, which
 * reports a bidding win when the ad is shown, and by biddingECPMLoss, which reports a loss. Both
 * reports do nothing until a load has succeeded.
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
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class BaiduFeedAdWorker extends EcpmAdLoader {
    /**
     * Built once per worker in the constructor; every load goes through this manager.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load; it stays null until onNativeLoad receives a
     * non-empty list.
     */
    private NativeResponse nativeResponse;


    public BaiduFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String ecpmConfigFromCache) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, ecpmConfigFromCache);

        // positionId is inherited state, read after the superclass constructor has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader lostAd) {
        // Superclass loss handling runs first; Baidu is told of the loss only when a response was
        // actually loaded.
        super.biddingECPMLoss(lostAd);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();

            String bidDataInfo = StringDecoder.decode("")
                    + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("")
                    + ecpmStatus;

            // The loss report passes the status string from getEcpmStatus, not a price.
            nativeResponse.biddingFail(ecpmStatus);
        }
    }

    @Override
    protected void doShow(Activity activity) {

        // Local copy of the field; with no loaded ad the listener is left unwrapped, but rendering
        // below still runs.
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            // The wrapper forwards every callback to adListener and adds the bidding win report to
            // onAdShowed.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    //只判断是否参与竞价逻辑，并不让他影响展示回调
                    if (BaiduFeedAdWorker.this.isBidding() && nativeResponse != null) {
                        String bidDataInfo = StringDecoder.decode("")
                                + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode("")
                                + positionId + StringDecoder.decode("")
                                + nativeResponse.getECPMLevel();

                        // The win is reported at the ad's own ECPM level, the same value parsed
                        // into the bid price at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }

        renderNativeInteraction(activity);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void loadAfterInit() {
        // Default request parameters, with no custom options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                String errInfo = i + StringDecoder.decode("") + s;
                String logStr = StringDecoder.decode("") + errInfo;

                // Failure path: record the code and message, then call loadNext so loading moves
                // on instead of waiting.
                loadFailStat(errInfo);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {

                String logStr = StringDecoder.decode("");
                // A null or empty list is handled exactly like a load error.
                if (list == null || list.size() == 0) {
                    String errInfo = StringDecoder.decode("");
                    loadFailStat(errInfo);
                    loadNext();
                    return;
                }

                // 只取第一条广告
                nativeResponse = list.get(0);
                // Only in bidding mode is the ECPM level string converted by parseEcpm and stored
                // as this source's price.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The wrapper is built before onAdLoaded, so nativeAdData is already set when
                // listeners react to the load.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                // With a null listener the ad is still stored, but nobody is told it loaded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                String errInfo = i + StringDecoder.decode("") + s;
                String logStr = StringDecoder.decode("") + errInfo;

                // A no-fill result goes down the same failure path as onNativeFail.
                loadFailStat(errInfo);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download results change neither load nor bidding state.
                String logStr = StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                String logStr = StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {

            }
        });
    }
}
