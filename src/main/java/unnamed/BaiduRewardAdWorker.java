/*
 * Loads and shows a Baidu reward video through RewardVideoAd as one source in the loader chain.
 * loadAfterInit builds the ad with a listener that maps each SDK event onto the shared
 * IAdListener. On a failure that listener records the error and moves on with loadNext. In bidding
 * mode the price is read from getECPMLevel when the video download succeeds. onAdShow reports a
 * bidding win, and biddingECPMLoss reports a loss. doShow depends on loadAfterInit having run
 * first, because it calls show on the field set there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 广告加载器 :百度激励视频
 */
public class BaiduRewardAdWorker extends EcpmAdLoader {

    /**
     * Set only in loadAfterInit and null before then, which is why biddingECPMLoss and onAdShow
     * check it.
     */
    private RewardVideoAd rewardVideoAd;


    /**
     * All arguments, ecpmADsourceId included, go to EcpmAdLoader unchanged.
     */
    public BaiduRewardAdWorker(Context ctx, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,
                               String ecpmADsourceId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, ecpmADsourceId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerEcpmAd) {
        // The parent's loss handling runs first, and then the SDK is told of the loss.
        super.biddingECPMLoss(lowerEcpmAd);
        if (rewardVideoAd != null) {
            String biddingFailLog = getEcpmStatus();
            String biddingFailLog2 = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + biddingFailLog;
            // Only the status text from getEcpmStatus reaches the SDK as the fail reason.
            rewardVideoAd.biddingFail(biddingFailLog);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Requires loadAfterInit to have run, since rewardVideoAd is null before it.
        rewardVideoAd.show();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the parent's answer unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");
        }
        return supportCalculateECPM;
    }


    @Override
    protected void loadAfterInit() {
        // The anonymous listener forwards SDK events to adListener, which may be null, so each
        // forwarding callback checks it first.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String s) {
                String adFailed = StringDecoder.decode("") + s;
                // A load failure records the SDK message through loadFailStat and then hands off
                // to the next source with loadNext. No event reaches adListener here.
                loadFailStat(s);
                loadNext();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                // Nothing is forwarded at this point. The load is reported to adListener only from
                // onVideoDownloadSuccess, once the video file is ready.
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    String biddingWinLog = StringDecoder.decode("") + getSource().getSourceType()
                            + StringDecoder.decode("") + positionId
                            + StringDecoder.decode("") + rewardVideoAd.getECPMLevel();
                    // When shown, this ad is reported to the SDK as the bidding winner at its own
                    // ecpm level.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                String rewardVerify = StringDecoder.decode("") + b;
                if (adListener != null) {
                    adListener.onRewardFinish();
                    // onRewardFinish fires on every verify callback, while onStimulateSuccess
                    // fires only when the SDK passes b as true.
                    if (b) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    }
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A failed video download is handled like a load failure: first the stat, then
                // loadNext.
                loadFailStat(StringDecoder.decode(""));
                loadNext();

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                String load = StringDecoder.decode("");
                // Only in bidding mode is the SDK's ecpm level text parsed and stored as the
                // current source price. This happens before onAdLoaded, so the price is already
                // set when listeners react.
                if (isBidding()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        //设置百度渠道激励回调userid
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        // Extra data from makeRewardCallbackExtraData travels with the reward callback, alongside
        // the user id set above.
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        // The listener and reward settings are applied before load(), so they are in place when
        // loading starts.
        rewardVideoAd.load();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {

        }
        // Marks this source as a video ad.
        return true;
    }


}
