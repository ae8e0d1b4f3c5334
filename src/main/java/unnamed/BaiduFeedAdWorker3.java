/*
 * Loads one Baidu native feed ad through BaiduNativeManager for this worker's positionId and
 * exposes it as the worker's native ad. The constructor builds the manager, and loadAfterInit
 * sends the request. The feed callbacks then either call loadFailStat and loadNext, or store the
 * first response, set the ECPM price when bidding, build nativeAdData and notify adListener.
 * doShow and biddingECPMLoss read the nativeResponse and nativeAdData fields that onNativeLoad
 * sets, so they only act on an ad after a successful load. Bidding results go back to the
 * response: success when the ad is shown, failure on loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class BaiduFeedAdWorker3 extends EcpmAdLoader {
    /**
     * Created once in the constructor and used for every loadFeedAd request made by this worker.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the winning response from the latest successful load and stays null until one arrives;
     * doShow and biddingECPMLoss check it before reporting bidding results.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        // this.positionId is read only after super(...) returns, so the manager is bound to the
        // value the superclass holds at that point.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FEED;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSourceType;
    }

    @Override
    protected void loadAfterInit() {
        // The request uses default RequestParameters, and every result arrives through the
        // anonymous FeedAdListener below.
        this.nativeManager.loadFeedAd(new RequestParameters.Builder().build(), new BaiduNativeManager.FeedAdListener() {
            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onLpClosed() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeFail(int i, String str) {
                // The failure text is the numeric code, a decoded separator and then the SDK
                // message. For example, code 1 with message m gives "1", the separator, then "m".
                // That text is recorded through loadFailStat before loadNext is called.
                String str2 = i + StringDecoder.decode("") + str;
                String str3 = StringDecoder.decode("") + str2;
                BaiduFeedAdWorker3.this.loadFailStat(str2);
                BaiduFeedAdWorker3.this.loadNext();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null list and an empty list are handled the same as an SDK failure. The return
                // keeps list.get(0) from running on an empty list.
                if (list == null || list.size() == 0) {
                    BaiduFeedAdWorker3.this.loadFailStat(StringDecoder.decode(""));
                    BaiduFeedAdWorker3.this.loadNext();
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                    return;
                }
                // Only the first response is kept. If three responses arrive, index 0 becomes
                // nativeResponse and the other two are dropped.
                BaiduFeedAdWorker3.this.nativeResponse = list.get(0);
                // The price is set only in bidding mode. parseEcpm converts the SDK's ECPM level
                // string before setCurADSourceEcpmPrice stores it.
                if (BaiduFeedAdWorker3.this.isBidding()) {
                    BaiduFeedAdWorker3.this.setCurADSourceEcpmPrice(BaiduFeedAdWorker3.this.parseEcpm(BaiduFeedAdWorker3.this.nativeResponse.getECPMLevel()));
                }
                // style type 37 is a video ad whose material is preloaded
                if (BaiduFeedAdWorker3.this.nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    BaiduFeedAdWorker3 baiduFeedAdWorker3 = BaiduFeedAdWorker3.this;
                    // Both branches build the same BaiduNativeAd around the stored response. This
                    // branch differs only by starting the video material preload after
                    // nativeAdData is assigned.
                    baiduFeedAdWorker3.nativeAdData = new BaiduNativeAd(baiduFeedAdWorker3.context, BaiduFeedAdWorker3.this.nativeResponse, BaiduFeedAdWorker3.this.adListener);
                    ((XAdNativeResponse) BaiduFeedAdWorker3.this.nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    BaiduFeedAdWorker3 baiduFeedAdWorker32 = BaiduFeedAdWorker3.this;
                    baiduFeedAdWorker32.nativeAdData = new BaiduNativeAd(baiduFeedAdWorker32.context, baiduFeedAdWorker32.nativeResponse, BaiduFeedAdWorker3.this.adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so a listener that shows
                // the ad right away finds the data ready. A null listener is skipped.
                if (BaiduFeedAdWorker3.this.adListener != null) {
                    BaiduFeedAdWorker3.this.adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onNoAd(int i, String str) {
                // A no-fill result is treated exactly like onNativeFail: the same code-and-message
                // text goes to loadFailStat, and then loadNext runs.
                String str2 = i + StringDecoder.decode("") + str;
                String str3 = StringDecoder.decode("") + str2;
                BaiduFeedAdWorker3.this.loadFailStat(str2);
                BaiduFeedAdWorker3.this.loadNext();
                for (int i2 = 0; i2 < 10; i2++) {
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override // com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad the listener wrapping is skipped, but adStyle and renderNativeView
        // still run.
        NativeAd nativeAd = this.nativeAdData;
        if (nativeAd != null) {
            // The wrapper forwards every event to adListener through super calls and adds
            // bidding-win reporting when the ad is shown.
            nativeAd.setAdListener(new AdListenerWrapper(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Both checks are needed: outside bidding nothing is reported, and without a
                    // response there is no price to send.
                    if (BaiduFeedAdWorker3.this.isBidding() && BaiduFeedAdWorker3.this.nativeResponse != null) {
                        String str = StringDecoder.decode("") + BaiduFeedAdWorker3.this.getSource().getSourceType();
                        String str2 = str + StringDecoder.decode("") + BaiduFeedAdWorker3.this.positionId + StringDecoder.decode("") + BaiduFeedAdWorker3.this.nativeResponse.getECPMLevel();
                        // The winning price reported is the response's own ECPM level, and it is
                        // sent when the ad is displayed, not when it loads.
                        BaiduFeedAdWorker3.this.nativeResponse.biddingSuccess(BaiduFeedAdWorker3.this.nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        // adStyle is assigned before renderNativeView, which runs after the listener has been
        // replaced.
        this.adStyle = 2;
        renderNativeView();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // The superclass handles the loss first. The SDK is told only when an ad was actually
        // loaded, and it receives the status string from getEcpmStatus.
        if (this.nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            String str = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + ecpmStatus;
            this.nativeResponse.biddingFail(ecpmStatus);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the superclass answer unchanged.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isSupportCalculateECPM;
    }
}
