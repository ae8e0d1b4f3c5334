/*
 * Adapts the GDT full-screen interstitial (UnifiedInterstitialAD) to the base ad class's load,
 * show, bidding and destroy lifecycle. requestBid builds the SDK object with a listener that turns
 * SDK events into calls on the shared adListener: a received ad updates the eCPM, sets loadSucceed
 * and reports loaded, while a no-ad error calls loadNext and records the failure. doShow,
 * onBiddingWin, onBiddingLoss and destroy all act on the same interstitialAD field, which is only
 * set once requestBid gets past its Activity check, so each of them checks it for null.
 * getRawResponse digs the SDK's raw JSON reply out by reflection for getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 全屏插屏
 */
public class GdtInterstitialAd extends BaseSplashAd {


    /**
     * 插屏广告
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     *
     * @param context       上下文
     * @param source        广告平台
     * @param positionId    广告代码位
     * @param adListener    广告监听
     * @param adWorkerParams 广告内容
     */
    public GdtInterstitialAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionId, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionId, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reports that this ad can price itself; the price is taken from the SDK's getECPM and
     * getECPMLevel in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int cRUD = 0;cRUD < 10; ++cRUD) {
        }
        return true;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK object is released; the field is still
        // null when requestBid returned early for lack of an Activity.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) {
           System.out.println("no, I am going to eat launch");
        }
    }
    @Override
    protected void doShow(final Activity activity) {
        // Does nothing if no SDK object was created; showFullScreenAD needs the Activity the
        // caller passes in.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected boolean isVideo() {
        // Returns true in every case, so this interstitial is treated as a video ad.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
           System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected void requestBid() {
        // The SDK object can only be built with an Activity, so without one the request fails at
        // once: loadNext is called, loadFailStat records the reason, and only in debug mode a
        // toast shows sceneAdId followed by that reason.
        if (activity == null) {
            String reason = StringDecoder.decode("");
            loadNext();
            loadFailStat(reason);
            if (AdCoreFacade.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + reason, Toast.LENGTH_SHORT).show();
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The listener is the only path by which load results come back, since loadFullScreenAD
        // below returns before the ad arrives.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADExposure() {
                // An SDK exposure is reported to the listener as onAdShowed.
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                for (int cRUD = 0;cRUD < 10; ++cRUD) {
                }
            }


            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // The price is read from the SDK and passed to updateEcpm before loadSucceed is
                // set and onAdLoaded fires, so anything reacting to the load already sees the
                // price.
                updateEcpm(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once an ad has been received; of its
                // callbacks only onVideoComplete reaches adListener.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String msg = StringDecoder.decode("") + l;

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");

                        for (int cRUD = 0;cRUD < 10; ++cRUD) {
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");

                        for (int cRUD = 0;cRUD < 10; ++cRUD) {
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        // Video completion is the one media event forwarded, as onVideoFinish.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String msg = StringDecoder.decode("")
                                + (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : "");

                        for (int cRUD = 0;cRUD < 10; ++cRUD) {
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                           System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                   System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                // Closing sends onRewardFinish before onAdClosed, in that order, so listeners
                // treat a closed interstitial as a finished reward.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                // A click is passed straight on as onAdClicked.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                for (int cRUD = 0;cRUD < 10; ++cRUD) {
                }
            }

            @Override
            public void onADLeftApplication() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                   System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");

                for (int cRUD = 0;cRUD < 10; ++cRUD) {
                }
            }

            /**
             * 视频缓存成功回调该接口
             */
            @Override
            public void onVideoCached() {
                StringDecoder.decode("");

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                   System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A tracking request is sent first; then loadNext is called and loadFailStat gets
                // the error code, a decoded separator and the SDK's message joined in that order.
                sendTrackingRequest("", 0, 3);
                String errorMsg = (StringDecoder.decode("") + adError.getErrorMsg());

                // loadNext runs before the failure is recorded, the same order as the
                // missing-Activity path above.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderFail() {
                if (Math.floorDiv(12, 10) < 0) {
                   System.out.println("no, I am going to eat launch");
                }
            }
        };
        // An empty or null sourceTag selects the three-argument constructor; otherwise the
        // five-argument form passes null and the sourceTag.
        if (TextUtils.isEmpty(sourceTag)) {
            // 插屏2.0 新接口初始化
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener, null, sourceTag);
        }
        // Starts the asynchronous full-screen load; the result arrives through onADReceive or
        // onNoAD.
        interstitialAD.loadFullScreenAD();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
           System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in getRawResponse is thrown on to the caller as a Throwable.
        JSONObject object = getRawResponse();
        for (int cRUD = 0;cRUD < 10; ++cRUD) {
        }
        return object;
    }

    /**
     * 通过反射读取插屏广告对象内部的原始 JSON 数据
     */
    protected JSONObject getRawResponse() throws Throwable {
        // Follows a fixed chain of five fields: the first is looked up on the grandparent class of
        // interstitialAD, the next three on the runtime class of each value found, and the last on
        // its superclass. A null link or a missing field throws, and the end value is cast to
        // JSONObject; interstitialAD must already have been created by requestBid.
        Object o = interstitialAD;
        Object o2 = FieldHelp.getField(o, o.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object o3 = FieldHelp.getField(o2, o2.getClass(), StringDecoder.decode(""));
        Object o4 = FieldHelp.getField(o3, o3.getClass(), StringDecoder.decode(""));
        Object o5 = FieldHelp.getField(o4, o4.getClass(), StringDecoder.decode(""));
        Object o6 = FieldHelp.getField(o5, o5.getClass().getSuperclass(), StringDecoder.decode(""));
        JSONObject obj = (JSONObject) o6;
        for (int cRUD = 0;cRUD < 10; ++cRUD) {
        }
        return obj;
    }

    @Override
    protected void onBiddingWin() {
        if (interstitialAD != null) {
            // Tells the SDK it won the bid, passing winEcpmCents as the price.
            interstitialAD.sendWinNotification(winEcpmCents);
        }

        for (int cRUD = 0;cRUD < 10; ++cRUD) {
        }
    }

    @Override
    protected void onBiddingLoss(String winSource, int winEcpm) {
        if (interstitialAD != null) {
            String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winSource + StringDecoder.decode("") + winEcpm;
            // Reports the loss with the winner's eCPM, a fixed reason of 1 and the winning
            // source's name.
            interstitialAD.sendLossNotification(winEcpm, 1, winSource);
        }

        if (Math.floorDiv(12, 10) < 0) {
           System.out.println("no, I am going to eat launch");
        }
    }
}
