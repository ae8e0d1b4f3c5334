/*
 * Loads and shows a ByteDance rewarded video ad for the bidding loader it extends. requestBid asks
 * the SDK for the ad. On success the ad is stored, its request ids are recorded, and download and
 * interaction listeners are attached before the ad listener hears onAdLoaded; on failure the
 * worker moves on through loadNext. doShow then plays the stored ad in an activity, and the
 * interaction listener passes playback events to the ad listener and the floating video tip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoWorker extends BiddingAdLoader {

    /**
     * Set only in onRewardVideoAdLoad and null until a load succeeds; doShow checks for null,
     * readAdvertiserInfo does not.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * 激励视频 回调
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    public RewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void requestBid() {
        // The slot from buildAdSlot is loaded through the loader from createAdNative2, and results
        // come back on the listener below rather than as a return value.
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            // On a load failure the next source is tried via loadNext before the failure is
            // recorded, with the error code and message joined into one stat string.
            @Override
            public void onError(int i, String s) {
                String adId = RewardVideoWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s;
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // The ad is stored before onAdLoaded fires, so a doShow started from that callback
            // finds it non-null; the interaction listener is built for each load and kept in
            // rewardListener for doShow.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                String adId = RewardVideoWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                        ;
                rewardVideoAd = ttRewardVideoAd;

                // Request ids are recorded from the ad's media extra info right after load, before
                // any show event.
                recordRequestIds(rewardVideoAd.getMediaExtraInfo());

                // Download events of this ad are routed to an AdDownloadListener bound to this
                // worker.
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoWorker.this));

                rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Showing notifies the ad listener, then shows the floating tip with the video
                    // tips from params, or an empty tip when params is null.
                    @Override
                    public void onAdShow() {
                        String adId = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        VideoAdFloatController.getIns(application).showTip(
                                params != null ? params.getVideoTips() : ""
                        );
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // A click on the video bar is passed on as a plain ad click.
                    @Override
                    public void onAdVideoBarClick() {
                        String adId = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    // Close reports onRewardFinish before onAdClosed, so listeners see the reward
                    // end ahead of the close; both calls are skipped when no ad listener is set.
                    @Override
                    public void onAdClose() {
                        String adId = RewardVideoWorker.this.toString() + StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // This hides the tip shown in onAdShow; a video error also hides it, but a
                    // close or a skip does not.
                    @Override
                    public void onVideoComplete() {
                        String adId = RewardVideoWorker.this.toString() + StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        VideoAdFloatController.getIns(application).hideTip();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // A playback error hides the tip, records a show failure stat, then reports
                    // onAdShowFailed to the listener.
                    @Override
                    public void onVideoError() {
                        String adId = RewardVideoWorker.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                        VideoAdFloatController.getIns(application).hideTip();

                        showFailStat(StringDecoder.decode(""));

                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    // Only a verified reward, with flag b true, becomes onStimulateSuccess; a
                    // false flag is dropped with no callback, and the other reward fields are not
                    // used.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        String adId = StringDecoder.decode("");
                        if (adListener != null && b) {
                            adListener.onStimulateSuccess();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // A skip is passed on as it is; the tip stays up and no reward callback is
                    // sent from here.
                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // Reward arrival is not passed on; success is signalled only through
                    // onRewardVerify.
                    @Override
                    public void onRewardArrived(boolean b, int rewardType, Bundle bundle) {
                        for (int i = 0; i < 10; i++) {}
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The value returned is the SDK's bidding token for the slot that buildAdSlot produces, not a
     * URL.
     */
    @Override
    protected String getBidRequestUrl() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }

    /**
     * 获取广告商信息
     */
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Reads a private field of the loaded ad's runtime class, calls a no-argument method on
        // that value and casts the result to JSONObject. Declared lookups check only that exact
        // class, not its superclasses. A missing member, a wrong result type or a null
        // rewardVideoAd before any load throws, and every such error propagates to the caller.
        Class target = rewardVideoAd.getClass();
        Field declaredField = target.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object model = declaredField.get(rewardVideoAd);
        Method declaredMethod = model.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject json = (JSONObject) declaredMethod.invoke(model);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return json;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to readAdvertiserInfo, so the same errors reach whoever calls this.
        JSONObject object = readAdvertiserInfo();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return object;
    }

    /**
     * Always true, which marks this loader as a video ad.
     */
    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Shows only when both the stored ad and the activity are non-null; otherwise nothing happens
     * and no failure is reported. rewardListener is attached again before showing, so the
     * callbacks from the latest load are wired to the ad being played.
     */
    @Override
    protected void doShow(Activity activity) {
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
