/*
 * Loads and shows a splash ad from the Tencent Youlianghui (GDT) SDK inside the mediation
 * framework. requestBid creates a SplashAD with a listener and only fetches it. The listener
 * records eCPM on load, forwards show, click and close events to adListener, and routes failures.
 * If no ad has loaded yet, the failure is reported as a load failure and the next source is tried.
 * After a load, it is reported as a show failure. doShow later places the fetched ad into the
 * banner container, and the bidding hooks report win or loss prices back to the SDK.
 * extractAdvertiserInfo reads creative data out of SDK internals by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 优量汇开屏广告邦定类
 *
 */
public class SplashAdWorker extends GdtRewardVideoAdLoader {

    /**
     * Set by requestBid. It stays null until then, which is why the bidding hooks check it for
     * null.
     */
    private com.qq.e.ads.splash.SplashAD mSplashAd;

    /**
     * Set once onADLoaded runs. onNoAD uses it to tell a load failure from a failure after
     * loading.
     */
    private boolean mIsLoadSuccess;

    /**
     * Guards onADTick so that onVideoFinish is reported at most once per worker.
     */
    private boolean mIsFinishCountDown;

    /**
     * All arguments are passed unchanged to the parent loader.
     */
    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String muid) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, muid);
    }

    @Override
    protected void requestBid() {

        // Each SDK callback checks adListener for null before forwarding, so a worker without a
        // listener still loads.
        SplashADListener splashAdListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADPresent() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                for(int j = 0;j < 10;j++){}
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                            long aa = 64 * 1024 * 1024;
                if(aa > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Fires on the first tick with 900 ms or less remaining. For ticks of 1500, 1000,
                // 800 and 300, only the 800 tick calls onVideoFinish. The 300 tick finds
                // mIsFinishCountDown already true.
                if (millisUntilFinished <= 900 && adListener != null && !mIsFinishCountDown) {
                    String tickLog = StringDecoder.decode("") + millisUntilFinished;
                    adListener.onVideoFinish();
                    mIsFinishCountDown = true;
                }
                if(Math.floorDiv(Integer.parseInt("12"),10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                for(int j = 0;j < 10;j++){}
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The eCPM is recorded before the flag and the listener, so a listener reacting to
                // onAdLoaded already sees the updated price.
                updateEcpm(mSplashAd.getECPM(), mSplashAd.getECPMLevel());
                mIsLoadSuccess = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            }

            @Override
            public void onNoAD(AdError adError) {
                int errorCode;
                String msg;
                // A null error falls back to code 500 with an empty message, so the failure
                // strings below can always be built.
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                } else {
                    errorCode = 500;
                    msg = "";
                }
                String errorLog = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg;
                // Any no-ad callback clears loadSucceed, whether it comes before or after loading.
                loadSucceed = false;
                // After a successful load, the error counts as a show failure. No further source
                // is tried.
                if (mIsLoadSuccess) {
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    showFailStat(errorCode + StringDecoder.decode("") + msg);
                } else {
                    // Before any load, the failure is tracked, reported as a load failure, and
                    // loadNext moves on to the next source.
                    sendTrackingRequest("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode("") + msg);
                    loadNext();
                }
                            long cc = 64 * 1024 * 1024;
                if(cc > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        // The SplashAD constructor with the source tag is used only when sourceTag is non-empty.
        // Both branches pass the same 5000 value.
        if (TextUtils.isEmpty(sourceTag)) {
            mSplashAd = new SplashAD(context, getPositionId(), splashAdListener, 5000);
        } else {
            mSplashAd = new SplashAD(context, getPositionId(), splashAdListener, 5000, sourceTag);
        }
        // fetchAdOnly loads without displaying. Display waits for doShow, which calls showAd.
        mSplashAd.fetchAdOnly();
                    long cc = 64 * 1024 * 1024;
            if(cc > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
    }

    @Override
    protected void onBiddingWin() {
        // The null guard covers win or loss calls that arrive before requestBid has created the
        // ad.
        if (mSplashAd != null) {
            // The SDK is told the winning price in cents from winEcpmCents.
            mSplashAd.sendWinNotification(winEcpmCents);
        }
                    if(Math.floorDiv(Integer.parseInt("12"),10) < 0){
                System.out.println("no, I am going to eat launch");
            }
    }

    @Override
    protected void onBiddingLoss(String lossReason, int winCents) {
        if (mSplashAd != null) {
            String lossLog = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + lossReason + StringDecoder.decode("") + winCents;
            // Sends the winning competitor's price in cents, the fixed value 1 and the loss
            // reason.
            mSplashAd.sendLossNotification(winCents, 1, lossReason);
        }
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing depends on the container check in showSplashInContainer.
        showSplashInContainer(activity);
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }

    }

    // 仅在容器已挂载到窗口且页面未结束时展示开屏，否则上报展示失败
    private void showSplashInContainer(Activity activity) {
        // All four conditions must hold. For example, a container that exists but is detached from
        // the window still yields isShow false.
        boolean isShow = false;
        if (params != null && params.getBannerContainer() != null
                && params.getBannerContainer().isAttachedToWindow()
                && activity != null && !activity.isFinishing()) {
            isShow = true;
        }
        String isShowLog = StringDecoder.decode("") + isShow;
        if (isShow) {
            // The fetched ad is drawn into the container taken from params.
            mSplashAd.showAd(params.getBannerContainer());
        } else {
            StringDecoder.decode("");
            if (adListener != null) {
                // When showing is refused, the listener gets onAdShowFailed and a show-failure
                // stat is sent, but loadNext is not called.
                adListener.onAdShowFailed();
            }
            showFailStat(StringDecoder.decode(""));
        }
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in extractAdvertiserInfo propagates as a Throwable to the caller.
        JSONObject advertiserInfo = extractAdvertiserInfo();
        if(Math.floorDiv(Integer.parseInt("12"),10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return advertiserInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
            long aa = 64 * 1024 * 1024;
        if(aa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean isSupportCache() {
               if(Build.BRAND.equals("noah")){
                   if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                       System.out.println("code to eat roast chicken");
                   }
               }
        return true;
    }

    /**
     * Follows a chain of five private fields by decoded name, each looked up on a specific
     * declaring class. mSplashAd must be non-null, and every link must be present. A null link
     * causes a NullPointerException, and a last field that is not a JSONObject causes a
     * ClassCastException.
     */
    protected JSONObject extractAdvertiserInfo() throws Throwable {
        // The first field is looked up on the grandparent of mSplashAd's runtime class, so it
        // depends on the SDK's class hierarchy.
        Object abstractSplashADImpl = FieldHelp.getField(
                mSplashAd,
                mSplashAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode("")
        );
        Object splashADView = FieldHelp.getField(
                abstractSplashADImpl,
                abstractSplashADImpl.getClass(),
                StringDecoder.decode("")
        );
        Object advertisementUI = FieldHelp.getField(
                splashADView, splashADView.getClass(),
                StringDecoder.decode("")
        );
        Object templatePreviewData = FieldHelp.getField(
                advertisementUI, advertisementUI.getClass(),
                StringDecoder.decode("")
        );

        // The last field is read from the superclass of the preview data's class and cast to
        // JSONObject.
        JSONObject creativeStylePreviewJson = (JSONObject) FieldHelp.getField(
                templatePreviewData,
                templatePreviewData.getClass().getSuperclass(),
                StringDecoder.decode("")
        );

        for(int i = 0;i < 10;i++){}
        return creativeStylePreviewJson;
    }
}
