/*
 * Loads one native feed ad through the Baidu native SDK and reports its bidding outcome back to
 * the SDK. loadAfterInit sends the request. The listener either records a failure and moves on
 * with loadNext, or keeps the first response, sets the bid price when bidding, builds nativeAdData
 * and signals onAdLoaded. The nativeResponse field links the later steps: doShow reports
 * biddingSuccess on the first impression, and biddingECPMLoss reports biddingFail. Both only do so
 * after a successful onNativeLoad has set that field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class BaiduFeedAdWorker2 extends EcpmAdLoader {

    /**
     * 创建百度的原生对象.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * 用于原生竞胜通知.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker2(Context context, AdSource loadAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String pageName) {
        super(context, loadAdSource, positionConfigItem, adListener, adWorkerParams, pageName);
        // One manager is created per worker, bound to the position id held by the superclass, and
        // reused for the request in loadAfterInit.
        baiduNativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        //广告尺寸
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // The height gives a 16:9 frame for the app's screen width; for example, a width of 1080
        // divided by 1.777… gives 607.5, truncated to 607.
        int screenHeight = (int) (screenWidth / (16f / 9f));
        //广告请求参数
        RequestParameters build = new RequestParameters.Builder()
                .setWidth(screenWidth)
                .setHeight(screenHeight)
                .build();
        //执行请求
        baiduNativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {

            // On an SDK error the code and message are joined into the failure stat, then loadNext
            // hands the request to the next source so the chain does not stall.
            @Override
            public void onNativeFail(int errorCode, String message) {
                String logAdStat = errorCode + StringDecoder.decode("")
                        + message;
                loadFailStat(logAdStat);
                loadNext();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is treated as a failure, just like onNativeFail, so loading
                // still continues with the next source.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                //竞胜准备
                nativeResponse = list.get(0);
                // In bidding mode the SDK's eCPM level string is parsed into the price this source
                // competes with; otherwise no price is set here.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                //得到广告实体
                nativeAdData = new BaiduNativeAd(
                        context, nativeResponse, adListener
                );
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // adListener may be null, in which case the load completes without notifying
                // anyone.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // No fill is handled the same way as an error: record the stat and try the next
            // source.
            @Override
            public void onNoAd(int errorCode, String message) {
                String logAdStat = errorCode + StringDecoder.decode("")
                        + message;
                loadFailStat(logAdStat);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Video download and landing-page events leave the ad state unchanged.
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A show needs a banner container from params; without one the attempt is recorded as a
     * failure and loading moves on instead of rendering.
     */
    @Override
    protected void doShow(Activity activity) {
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                // Wrapping keeps the original adListener receiving every event while adding
                // bidding-win reporting on impression.
                nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        // Under bidding, the SDK is told it won at its own eCPM level once the ad
                        // is shown, not when it loads.
                        if (isBidding() && nativeResponse != null) {
                            String log = StringDecoder.decode("")
                                    + getSource().getSourceType() + StringDecoder.decode("")
                                    + positionId + StringDecoder.decode("")
                                    + nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
            }
            // Rendering happens whether or not nativeAdData exists; only the listener hookup
            // depends on it.
            renderNativeView();
            for (int i = 0; i < 10; i++) {}
            return;
        }
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Called when another loader wins. After the superclass has handled the loss, the status from
     * getEcpmStatus goes to biddingFail, but only if a response was loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            String loss = StringDecoder.decode("")
                    + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + ecpmStatus;
            nativeResponse.biddingFail(ecpmStatus);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * This loader always reports its ad as video.
     */
    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        for (int i = 0; i < 10; i++) {}
        return supportCalculateECPM;
    }
}
