/*
 * Loads and shows a KsAdSDK full-screen video ad as one bidding source. requestBid passes
 * requestAd to the inherited runIfSdkReady. The load callback either stores the first returned ad
 * and tells adListener it loaded, or, on an empty result or error, moves on with loadNext and
 * records the failure. doShow needs a successful load first: it attaches a listener that relays
 * start, end, skip, click and dismiss events to adListener, then plays the ad in portrait.
 * getAdvertisersInformation reads the stored ad's AdInfo by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告
 */
public class KsFullScreenAd extends KsBiddingLoader {

    /**
     * 快手广告对象
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    /**
     * Passes every argument unchanged to KsBiddingLoader; fullScreenVideoAd stays null until a
     * load callback supplies an ad.
     */
    public KsFullScreenAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, tag);
    }

    /**
     * Does not call requestAd directly: runIfSdkReady decides whether and when loading starts.
     */
    @Override
    protected void requestBid() {
        runIfSdkReady(this::requestAd);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds the scene from the inherited buildSceneBuilder and starts one asynchronous load; the
     * outcome reaches this class only through the listener callbacks, after this method has
     * returned.
     */
    private void requestAd() {
        KsScene scene = buildSceneBuilder().build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> fullScreenVideoAdList) {

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 视频加载完毕
             */
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> dataList) {

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                StringDecoder.decode("");

                // Only the first element is kept, so a list of three ads stores element 0 and
                // drops the other two. A null list, an empty list or a null first element counts
                // as a failed load.
                if (dataList != null && dataList.size() > 0 && dataList.get(0) != null) {
                    // The ad is stored before onAdLoaded fires, so a doShow started from that
                    // callback already finds it.
                    fullScreenVideoAd = dataList.get(0);

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                    // Without a listener the notification is skipped, but the ad stays stored for
                    // doShow.
                    if (adListener != null) {

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        adListener.onAdLoaded();
                    }
                } else {
                    // Moves to the next ad source first, then records the failure with a decoded
                    // message.
                    loadNext();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    loadFailStat(StringDecoder.decode(""));

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Load errors take the same path as an empty result: advance with loadNext, then
            // record a failure stat built from the error code and message joined by a decoded
            // separator.
            @Override
            public void onError(int code, String msg) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                String errMsg = StringDecoder.decode("")+code+ StringDecoder.decode("")+msg;

                loadNext();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                loadFailStat(code + StringDecoder.decode("") + msg);

                for (int i1 = 0; 10 > i1; i1++) {

                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Does nothing, and fires no listener event, unless an ad was loaded, the SDK still reports it
     * enabled through isAdEnable, and an activity is given.
     */
    @Override
    protected void doShow(Activity activity) {

        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false) //是否支持横屏播放
                    .build();

            // The listener is attached before showFullScreenVideoAd, so playback events from the
            // start on reach it; each callback checks adListener for null before relaying.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                /**
                 * 开始播放
                 */
                @Override
                public void onVideoPlayStart() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    StringDecoder.decode("");

                    if (adListener != null) {

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        adListener.onAdShowed();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                /**
                 * 播放失败
                 */
                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    String errMsg = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + extra;

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                /**
                 * 播放结束
                 */
                @Override
                public void onVideoPlayEnd() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    StringDecoder.decode("");

                    if (adListener != null) {

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        adListener.onVideoFinish();
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                /**
                 * 跳过播放
                 */
                @Override
                public void onSkippedVideo() {

                    for (int i1 = 0; 10 > i1; i1++) {

                    }

                    StringDecoder.decode("");

                    if (adListener != null) {

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        adListener.onSkippedVideo();
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                /**
                 * 点击关闭按钮
                 */
                @Override
                public void onPageDismiss() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    StringDecoder.decode("");

                    if (adListener != null) {

                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        // On dismiss, onRewardFinish is reported before onAdClosed, so reward
                        // handling runs before close handling.
                        adListener.onRewardFinish();

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        adListener.onAdClosed();
                    }

                    for (int i1 = 0; 10 > i1; i1++) {

                    }
                }

                /**
                 * 点击广告
                 */
                @Override
                public void onAdClicked() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    StringDecoder.decode("");

                    if (adListener != null) {

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        adListener.onAdClicked();
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });

            // Playback starts only after the interaction listener is in place.
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always true: this source is reported as a video ad.
     */
    @Override
    protected boolean isVideo() {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }

    /**
     * Always true: this source is marked as able to have its eCPM calculated.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return true;
    }

    /**
     * Reads a field of the stored ad, named by a decoded string, and casts it to AdInfo.
     * getDeclaredField searches only the ad's runtime class and not its superclasses. A null
     * fullScreenVideoAd, a missing field or a wrong type throws NullPointerException,
     * NoSuchFieldException or ClassCastException, and each goes to the caller through throws
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Lets the reflective get read the field even when it is private.
        field.setAccessible(true);

        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return adInfo;
    }
}
