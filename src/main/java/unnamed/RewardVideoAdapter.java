/*
 * Wraps a Tencent ad SDK rewarded-video ad as a loader in the host ad framework. requestBid
 * creates the SDK ad object with an anonymous listener and starts loading; the listener's
 * callbacks then report price, load, show, click, reward, close and error events to the
 * framework's adListener. doShow, isShow, the bidding notices and the reflective advertiser lookup
 * all act on the same rewardVideoAD field, so requestBid must run before any of them does useful
 * work. Two flags track state: adLoaded separates load failures from show failures in onError, and
 * showRequested makes showing one-shot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

/**
 * 优量汇 激励视频广告
 */
public class RewardVideoAdapter extends GdtRewardVideoAdLoader {

    /**
     * Set once by the first onADLoad and never cleared; repeat load callbacks are ignored, and
     * onError uses it to treat an error as a show failure (true) or a load failure (false).
     */
    private boolean adLoaded;
    /**
     * Set in doShow just before showAD, so repeat doShow calls are ignored and isShow reports true
     * before the SDK confirms the show.
     */
    private boolean showRequested;

    /**
     * Null until requestBid creates it; doShow, isShow and the bidding notices check for null, but
     * readAdvertiserInfo does not.
     */
    private RewardVideoAD rewardVideoAD;


    /**
     * Passes everything to the base loader and starts with nothing loaded and no show requested.
     */
    public RewardVideoAdapter(Context context,
                              AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigBean,
                              IAdListener listener,
                              AdWorkerParams workerParams, String sceneAdId) {
        super(context, adSource, positionConfigBean, listener, workerParams, sceneAdId);
        this.adLoaded = false;
        this.showRequested = false;
    }

    /**
     * Tells the framework that a loaded ad of this kind may be cached.
     */
    @Override
    public boolean isSupportCache() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Marks this loader as a video ad type for the framework.
     */
    @Override
    protected boolean isVideo() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Shows at most once. If rewardVideoAD is still null, nothing happens and showRequested stays
     * false, so a later call can still show. If the SDK says the ad was already shown, showAD is
     * skipped.
     */
    @Override
    protected void doShow(Activity activity) {
        if (this.showRequested) {
            StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (this.rewardVideoAD != null) {
            if (!this.rewardVideoAD.hasShown()) {
                this.showRequested = true;
                this.rewardVideoAD.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Any failure in the reflective lookup propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject object = readAdvertiserInfo();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }

    /**
     * For example, right after doShow calls showAD this is already true, even before the onADShow
     * callback arrives.
     */
    @Override
    public boolean isShow() {
        boolean show = this.showRequested || (this.rewardVideoAD != null && this.rewardVideoAD.hasShown());
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return show;
    }

    /**
     * Loading is asynchronous: this method only builds the listener, creates the ad and calls
     * loadAD. Success or failure arrives later through the listener's callbacks.
     */
    @Override
    protected void requestBid() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                String errMsg = RewardVideoAdapter.this.toString() + StringDecoder.decode("") +
                        RewardVideoAdapter.this.sceneAdId + StringDecoder.decode("") + RewardVideoAdapter.this.positionId;
                // The SDK may report a load more than once; only the first report updates price
                // and notifies the framework.
                if (RewardVideoAdapter.this.adLoaded) {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                RewardVideoAdapter.this.adLoaded = true;
                // The price is recorded before loadSucceed and onAdLoaded, so the framework sees
                // the ECPM by the time it learns the ad loaded. This reads rewardVideoAD, which
                // requestBid assigns before loadAD.
                RewardVideoAdapter.this.updateEcpm(RewardVideoAdapter.this.rewardVideoAD.getECPM(), RewardVideoAdapter.this.rewardVideoAD.getECPMLevel());
                RewardVideoAdapter.this.loadSucceed = true;
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdLoaded();
                }
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADShow() {
                String errMsg = RewardVideoAdapter.this.toString() + StringDecoder.decode("") +
                        RewardVideoAdapter.this.sceneAdId + StringDecoder.decode("") + RewardVideoAdapter.this.positionId;
                // Each callback checks adListener for null, so events are dropped quietly when no
                // framework listener is attached.
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdShowed();
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExpose() {
                String errMsg = RewardVideoAdapter.this.toString() + StringDecoder.decode("") +
                        RewardVideoAdapter.this.sceneAdId + StringDecoder.decode("") + RewardVideoAdapter.this.positionId;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                String errMsg = RewardVideoAdapter.this.toString() + StringDecoder.decode("");
                // Reads a single entry from the reward map. A null map would throw a
                // NullPointerException here, before the framework is told of the reward.
                Object o = map.get(StringDecoder.decode(""));
                errMsg = RewardVideoAdapter.this.toString() + o;
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onStimulateSuccess();
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClose() {
                String errMsg = RewardVideoAdapter.this.toString() + StringDecoder.decode("");
                // The framework is told the reward flow finished before it is told the ad closed.
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onRewardFinish();
                    RewardVideoAdapter.this.adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onError(AdError adError) {
                String errMsg = RewardVideoAdapter.this.toString() + StringDecoder.decode("") +
                        RewardVideoAdapter.this.sceneAdId + StringDecoder.decode("") + RewardVideoAdapter.this.positionId + StringDecoder.decode("") +
                        (adError != null ? adError.getErrorMsg() : "");
                // An error callback with a null AdError is ignored entirely. Otherwise adLoaded
                // picks the branch: after a successful load the error counts as a show failure,
                // before it as a load failure.
                if (adError != null) {
                    if (RewardVideoAdapter.this.adLoaded) {
                        RewardVideoAdapter.this.showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        if (RewardVideoAdapter.this.adListener != null) {
                            RewardVideoAdapter.this.adListener.onAdShowFailed();
                        }
                    } else {
                        // On a load failure the error is tracked and recorded, then loadNext hands
                        // control on so the framework can try another source.
                        RewardVideoAdapter.this.sendTrackingRequest("", 0, 3);
                        RewardVideoAdapter.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        RewardVideoAdapter.this.loadNext();
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoCached() {
                String errMsg = RewardVideoAdapter.this.toString() + StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoComplete() {
                String errMsg = RewardVideoAdapter.this.toString() + StringDecoder.decode("");
                if (RewardVideoAdapter.this.adListener != null) {
                    RewardVideoAdapter.this.adListener.onVideoFinish();
                }
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        // The field is assigned before loadAD because onADLoad reads getECPM from it. The ad is
        // built with the application context, not an Activity.
        this.rewardVideoAD = this.createRewardVideoAd(application, this.positionId, rewardVideoADListener, this.sourceTag);
        this.rewardVideoAD.loadAD();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns true: the price comes from the SDK via updateEcpm in onADLoad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    /**
     * Reports the framework's winning price in cents to the SDK, if the ad was created.
     */
    @Override
    protected void onBiddingWin() {
        if (this.rewardVideoAD != null) {
            this.rewardVideoAD.sendWinNotification(winEcpmCents);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards the loss reason and the winning price string to the SDK, if the ad was created.
     */
    @Override
    protected void onBiddingLoss(String lossWinEcpm, int reason) {
        if (this.rewardVideoAD != null) {
            String msg = StringDecoder.decode("") + this.getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + lossWinEcpm + StringDecoder.decode("") + reason;
            this.rewardVideoAD.sendLossNotification(reason, 1, lossWinEcpm);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reads the advertiser JSON through the SDK's internal fields via reflection.
     */
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Walks a chain of private fields: first on the grandparent class of the ad object, then
        // on the field value's own class, then twice on the next value's superclass. A missing
        // field or a null link throws. A null rewardVideoAD, because requestBid has not run, also
        // fails here.
        Object rewardAd = FieldHelp.getField(this.rewardVideoAD, this.rewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object adapteFx = FieldHelp.getField(rewardAd, rewardAd.getClass(), StringDecoder.decode(""));
        Object adapteGM = FieldHelp.getField(adapteFx, adapteFx.getClass().getSuperclass(), StringDecoder.decode(""));
        // The final field value is cast to JSONObject, so a value of any other type throws a
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(adapteGM, adapteGM.getClass().getSuperclass(), StringDecoder.decode(""));
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonObject;
    }
}
