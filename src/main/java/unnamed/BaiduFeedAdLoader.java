/*
 * Loads one Baidu feed ad for an ad position, wraps it for display, and reports bidding results
 * back to the Baidu response. loadAfterInit starts the request. Its callback either stores the
 * first returned NativeResponse, records its price when bidding and signals onAdLoaded, or records
 * a failure and moves on with loadNext. The stored nativeResponse is shared state: biddingECPMLoss
 * reports a loss through it, and doShow reports a win through it once the ad is shown. Both skip
 * the Baidu report until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduFeedAdLoader extends EcpmAdLoader {

    /**
     * Created once in the constructor and bound to the inherited positionId, so every
     * loadAfterInit call requests through this same manager.
     */
    private final com.baidu.mobads.sdk.api.BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. It then holds the first response, which
     * the bidding reports below use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource data, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, data, positionConfigItem, adListener, adWorkerParams, adId);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {

        // Adds nothing to the base class decision, and the result is returned unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return supportCalculateECPM;
    }

    @Override
    protected void biddingECPMLoss(AdLoader highECPMAdapter) {
        // The base loss handling runs first. The Baidu report after it is skipped when no response
        // was loaded, so a loader that never loaded reports no loss.
        super.biddingECPMLoss(highECPMAdapter);
        //广告竞价失败上报
        if (nativeResponse != null) {
            String winnerPriceECPM = getEcpmStatus();
            String winSourceId = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winnerPriceECPM;
            // Baidu receives the loss together with the string from getEcpmStatus as the winning
            // price.
            nativeResponse.biddingFail(winnerPriceECPM);
        }

        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is only set after a successful load. With no ad, the listener hook is
        // skipped but renderNativeView still runs.
        if (nativeAdData != null) {
            // Wraps the caller's listener so the normal show callback still reaches it, with the
            // win report added on top.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    //竞价类型回传竞胜方ADN竞胜结果
                    if (isBidding()) {
                        if (null != nativeResponse) {
                            String winSourceId = StringDecoder.decode("") + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });

        }
        renderNativeView();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void loadAfterInit() {
        //创建请求参数
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();

        baiduNativeManager.loadFeedAd(requestParameters,
                new com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener() {

                @Override
                public void onNativeLoad(List<NativeResponse> responses) {
                    StringDecoder.decode("");
                    // A null or empty list counts as a failure: it is recorded and the next source
                    // is tried. Returning here keeps nativeResponse and nativeAdData unchanged.
                    if (responses == null || responses.size() == 0) {
                        //广告加载失败,加载下一个广告
                        loadFailStat(StringDecoder.decode(""));
                        loadNext();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        return;
                    }

                    // Only the first response is used, and any further ones in the list are
                    // dropped.
                    nativeResponse = responses.get(0);
                    //竞价类型需要设置当前广告源的最新竞价价格
                    //Baidu 的ECPM
                    if (isBidding()) {
                        //竞价获得价格转化
                        double newEcpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(newEcpmPrice);
                    }

                    // The same adListener is handed to the wrapper. onAdLoaded is sent only after
                    // the price and the ad data are both in place.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onNativeFail(int errorCode, String message) {
                    // Joins the error code and message into one text. loadFailStat records it
                    // before loadNext hands over to the next source.
                    String stringBuilder = errorCode + StringDecoder.decode("") + message;
                    String logMessage = StringDecoder.decode("") + stringBuilder;
                    //广告加载失败,加载下一个广告
                    loadFailStat(stringBuilder);
                    loadNext();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onNoAd(int errorCode, String message) {
                    // A no-fill is handled exactly like a load error.
                    String stringBuilder = errorCode + StringDecoder.decode("") + message;
                    String logMessage = StringDecoder.decode("") + stringBuilder;
                    //广告加载失败,加载下一个广告
                    loadFailStat(stringBuilder);
                    loadNext();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // The landing-page and video download callbacks take no loader action: they change
                // no state and never call loadNext.
                @Override
                public void onLpClosed() {
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                }

                @Override
                public void onVideoDownloadSuccess() {
                    StringDecoder.decode("");

                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

            });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
