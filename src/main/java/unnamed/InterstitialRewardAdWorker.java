/*
 * Wraps the ad SDK's unified interstitial ad so it can act as a reward-video ad source in the
 * mediation framework. requestBid builds a listener, creates the UnifiedInterstitialAD held in
 * interstitialAd, applies the mute option and starts a full-screen load. The listener then reports
 * load, exposure, click, video completion and close to adListener. doShow, onBiddingWin,
 * onBiddingLoss and destroy all use that same instance and do nothing while it is null, so they
 * depend on requestBid having run first. readRawResponse walks the loaded ad's private fields by
 * reflection to return its raw JSON, which getAdvertisersInformation exposes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 插屏激励视频广告源
 *
 */

public class InterstitialRewardAdWorker extends GdtRewardVideoAdLoader {

    /**
     * Assigned only in requestBid and never reset, so it stays null until a bid is requested; the
     * null checks in the other methods rely on this.
     */
    private UnifiedInterstitialAD interstitialAd;


    /**
     * All shared state lives in the parent loader; no SDK object is created here, only later in
     * requestBid.
     */
    public InterstitialRewardAdWorker(Context context, AdSource source,
                                      PositionConfigBean.PositionConfigItem positionConfigItem,
                                      IAdListener adWorkerListener, AdWorkerParams adWorkerParams,
                                      String subSourceId) {
        super(context, source, positionConfigItem, adWorkerListener, adWorkerParams, subSourceId);
    }


    /**
     * 应用静音设置，0 表示保持默认
     */
    private void applyMutedConfig() {
        // Nothing to configure before requestBid has created the ad object.
        if (interstitialAd == null) {
            return;
        }
        // Mapping: 1 mutes both autoplay and the detail page, any other nonzero value such as 2
        // unmutes both, and 0 sets no VideoOption so the SDK default stays.
        if (mutedConfig != 0) {
            boolean complieMuted = (mutedConfig == 1);
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(complieMuted)
                    .setDetailPageMuted(complieMuted)
                    .build();
            interstitialAd.setVideoOption(option);
        }

    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any Throwable from the reflective read, for example when no ad has been created yet,
        // propagates to the caller.
        return readRawResponse();
    }

    @Override
    public void destroy() {
        // The parent cleans up first; the interstitialAd reference is not cleared afterwards, so
        // later calls still find it non-null.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // loadSucceed is not checked here, so showing before onADReceive is passed straight to
            // the SDK.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true matches the updateEcpm call in onADReceive, which supplies the price this
        // source reports.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * Loads the full-screen interstitial ad.
     */
    @Override
    protected void requestBid() {
        // Without an Activity the SDK ad cannot be built, so the request fails at once: loadNext
        // hands over to the next source, the failure is recorded, and debug builds also show a
        // toast naming sceneAdId.
        if (activity == null) {
            String msg = StringDecoder.decode("");
            loadNext();
            loadFailStat(msg);
            if (AdCoreFacade.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // After the tracking call, the waterfall moves on and the error code and message
                // are recorded together as the load failure.
                sendTrackingRequest("", 0, 3);
                String msg = StringDecoder.decode("") + adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // eCPM and its level are stored before the load is announced, so the price is
                // already in place when adListener.onAdLoaded runs.
                updateEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after the ad is received; among its
                // callbacks only onVideoComplete is forwarded, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        String msg = StringDecoder.decode("") + duration;
                    }


                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");

                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String msg = StringDecoder.decode("")
                                + (adError != null ? (StringDecoder.decode("") + adError.getErrorMsg()
                                + StringDecoder.decode("") + adError.getErrorCode()) : "");

                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                    }
                });
            }

            /**
             * 视频缓存成功的回调
             */
            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
            }

            /**
             * 渲染成功回调
             */
            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                // Exposure of the interstitial is what counts as the ad being shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            /**
             * 广告关闭时回调
             */
            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                // Closing always reports onRewardFinish before onAdClosed, whether or not
                // onVideoComplete fired earlier.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");

            }
        };

        // An empty or null sourceTag picks the three-argument constructor; otherwise the tag goes
        // in the last argument, with null in the fourth.
        if(TextUtils.isEmpty(sourceTag)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId,
                    listener);
        }else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, sourceTag);
        }
        // The mute option is set after the ad object exists but before loading begins.
        applyMutedConfig();
        interstitialAd.loadFullScreenAD();
     }


    @Override
    protected void onBiddingWin() {
        if (interstitialAd != null) {
            // winEcpmCents is reported as the winning price; this is a no-op if no ad was created.
            interstitialAd.sendWinNotification(winEcpmCents);
        }
    }

    @Override
    protected void onBiddingLoss(String ration, int remoteEcpm) {
        if (interstitialAd != null) {
            String adSource = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + ration
                    + StringDecoder.decode("") + remoteEcpm;
            // The remote eCPM is sent as the winning price, with a fixed reason code of 1 and
            // ration as the third argument.
            interstitialAd.sendLossNotification(remoteEcpm, 1, ration);
        }
    }



    /**
     * 通过反射逐层读取广告对象内部的 JSON 数据
     */
    protected JSONObject readRawResponse() throws Throwable {
        // The walk starts from the grandparent of the ad's runtime class, where the first field is
        // declared. Each further level is read from the class of the previous value, and the last
        // level from its superclass. A null at any level throws NullPointerException, and a
        // missing field or failed cast propagates as well.
        Object firstLevel = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object secondLevel = FieldHelp.getField(firstLevel, firstLevel.getClass(), StringDecoder.decode(""));
        Object thirdLevel = FieldHelp.getField(secondLevel, secondLevel.getClass(), StringDecoder.decode(""));
        Object fourthLevel = FieldHelp.getField(thirdLevel, thirdLevel.getClass(), StringDecoder.decode(""));
        return (JSONObject) FieldHelp.getField(fourthLevel, fourthLevel.getClass().getSuperclass(), StringDecoder.decode(""));
    }
}
