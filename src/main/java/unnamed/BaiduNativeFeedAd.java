/*
 * Loads a Baidu native feed ad as one step in a loader chain and wraps it in the shared NativeAd
 * type. loadAfterInit asks the BaiduNativeManager for ads. On failure or an empty result it
 * records a fail stat and calls loadNext; on success it keeps the first response in
 * nativeResponse. The bidding hooks read that field: in bidding mode its ECPM level sets this
 * source's price, a lost auction reports biddingFail, and showing the ad reports biddingSuccess.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class BaiduNativeFeedAd extends EcpmAdLoader {
    private BaiduNativeManager baiduManager;
    private NativeResponse nativeResponse;

    public BaiduNativeFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                            IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionItem, adListener, params, requestId);
        // Uses positionId from the superclass, so each loader instance serves one Baidu placement.
        baiduManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        super.biddingECPMLoss(winnerAdLoader);
        if (nativeResponse != null) {
            String ecpmRawLevel = getEcpmStatus();
            nativeResponse.biddingFail(ecpmRawLevel);
        }
    }
    
    @Override
    protected void loadAfterInit() {
        // Width stays 0 when params or the banner container is missing, or the container is not
        // laid out yet; in that case the builder gets no width.
        int width = 0;
        RequestParameters requestParameters;
        RequestParameters.Builder builder = new RequestParameters.Builder();
        if (params != null) {
            ViewGroup adContainer = params.getBannerContainer();
            if (adContainer != null) {
                width = adContainer.getWidth();
            }
        }
        if (width > 0) {
            builder.setWidth(width);
        }
        requestParameters = builder.build();
        
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener(){
            @Override
            public void onNativeFail(int code, String msg) {
                // The error text joins the numeric code and the message with a decoded separator;
                // onNoAd builds it the same way.
                String errorInfo = code + StringDecoder.decode("") + msg;
                loadFailStat(errorInfo);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                // A null or empty list counts as a failure, so the chain moves on instead of
                // reading index 0.
                if (ads == null || ads.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first response is kept; biddingECPMLoss and doShow later read this
                // field.
                nativeResponse = ads.get(0);
                if (isBidding()) {
                    // success 暂 拿不到 在渲染时返回
                    double ecpmWin = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmWin);
                }
                // 37: 视频样式
                if(nativeResponse.getStyleType() == 37){
                    // Both branches wrap the response the same way; the video style also casts to
                    // XAdNativeResponse to preload its material.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onNoAd(int code, String msg) {
                String errorInfo = code + StringDecoder.decode("") + msg;
                loadFailStat(errorInfo);
                loadNext();
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            // The wrapper still forwards to adListener, and on show it reports biddingSuccess with
            // the same ECPM level used as the price.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(isBidding() && nativeResponse != null){
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        renderNativeView();
    }
}
