/*
 * Loads and shows a UnifiedInterstitialAD interstitial inside the ad-core framework, reusing the
 * base loader's context, activity, position and listener fields. requestBid builds the ad with a
 * listener that records ECPM on receipt and forwards load, exposure, click and close to
 * adListener. If there is no fill, or no activity is available, it calls loadNext and records the
 * failure. doShow applies the mute setting and shows the ad. The bidding callbacks pass win or
 * loss prices to the SDK, and destroy releases the base loader and then the ad. Advertiser details
 * are read by reflection through a chain of the ad's internal fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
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
 * 优量汇插屏
 */
public class GdtInterstitialAdapter extends GdtRewardVideoAdLoader {
    /**
     * This stays null until requestBid gets past its activity check. getAdvertiserJson
     * dereferences it without a check, so calling that method earlier throws.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceTag);
    }

    /**
     * With mutedConfig 0 the SDK default is left alone. With 1 both autoplay and the detail page
     * are muted. Any other value, such as 2, unmutes both.
     */
    private void updateVideoOption() {
        if (interstitialAd != null) {
            switch (mutedConfig) {
                case 0:
                    break;
                case 1:
                    VideoOption videoOption = new VideoOption.Builder().
                            setAutoPlayMuted(true).
                            setDetailPageMuted(true).
                            build();
                    interstitialAd.setVideoOption(videoOption);
                    break;
                default:
                    VideoOption videoOption_1 = new VideoOption.Builder().
                            setAutoPlayMuted(false).
                            setDetailPageMuted(false).
                            build();
                    interstitialAd.setVideoOption(videoOption_1);
                    break;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, and then the SDK ad object is released.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Applied again at show time so the current mutedConfig holds even if it changed after
            // loading.
            updateVideoOption();
            interstitialAd.show(activity);
        }


        for (int i = 0; i < 10; i++) {
            ;

        }
    }

    @Override
    protected void requestBid() {
        // The SDK constructor needs an Activity. Without one, the loader moves straight to the
        // next source, records the failure and, in debug mode, shows a toast with sceneAdId.
        if (activity == null) {
            String msg = StringDecoder.decode("");
            loadNext();

            loadFailStat(msg);

            if (AdCoreFacade.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg,
                        Toast.LENGTH_SHORT).show();
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }


            return;
        }
        // 创建插屏广告
        UnifiedInterstitialADListener adItemInteractionListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                StringDecoder.decode("");

                // The price is read from the loaded ad, and loadSucceed is set before adListener
                // is told, so the listener already sees the loaded state.
                updateEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoCached() {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }


            }

            @Override
            public void onNoAD(AdError adError) {
                String msg = StringDecoder.decode("") + adError.getErrorMsg();


                sendTrackingRequest("", 0, 3);

                // On no fill, the loader advances to the next source and then records the SDK's
                // error code together with its message.
                loadNext();

                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());


                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }


            }

            @Override
            public void onADOpened() {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }


            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // The SDK's exposure callback is what counts as "shown" for adListener, not
                    // onADOpened.
                    adListener.onAdShowed();
                }


                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }


                for (int i = 0; i < 10; i++) {
                    ;

                }
            }

            @Override
            public void onADLeftApplication() {

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                if (1 << 26 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRenderSuccess() {

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }


                }
            }

            @Override
            public void onRenderFail() {

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }


                }
            }
        };

        // An empty or null sourceTag selects the three-argument constructor. Otherwise the tag is
        // passed to the five-argument form with null in the fourth slot.
        if (TextUtils.isEmpty(sourceTag)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adItemInteractionListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adItemInteractionListener, null, sourceTag);
        }
        // Video options are set before loadAD so they apply to the ad being loaded.
        updateVideoOption();
        interstitialAd.loadAD();

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    /**
     * Always reports support. The ECPM itself comes from getECPM in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }


        }
        return true;
    }


    @Override
    protected void onBiddingWin() {
        if (interstitialAd != null) {
            // Passes the base class's winEcpmCents to the SDK. This does nothing if no ad was
            // created.
            interstitialAd.sendWinNotification(winEcpmCents);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


    }

    @Override
    protected void onBiddingLoss(String winSource, int winPrice) {
        if (interstitialAd != null) {
            String message = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") +
                    winSource + StringDecoder.decode("") + winPrice;

            // The winning price and source are forwarded to the SDK with reason code 1.
            interstitialAd.sendLossNotification(winPrice, 1, winSource);
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }


        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in getAdvertiserJson propagates to the caller as the declared
        // Throwable.
        JSONObject jsonObject = getAdvertiserJson();

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


        return jsonObject;
    }

    /**
     * Reads seven fields in a row. The first is looked up on the grandparent class of the ad's
     * runtime class, the next five on each object's own class, and the last on the superclass. A
     * null at any step throws NullPointerException at getClass, and a final value that is not a
     * JSONObject throws ClassCastException.
     */
    protected JSONObject getAdvertiserJson() throws Throwable {
        // 通过反射获取广告主的信息
        Object firstLevel = FieldHelp.getField(interstitialAd,
                interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object secondLevel = FieldHelp.getField(firstLevel, firstLevel.getClass(), StringDecoder.decode(""));

        Object thirdLevel = FieldHelp.getField(secondLevel, secondLevel.getClass(), StringDecoder.decode(""));

        Object fourthLevel = FieldHelp.getField(thirdLevel, thirdLevel.getClass(), StringDecoder.decode(""));

        Object fifthLevel = FieldHelp.getField(fourthLevel, fourthLevel.getClass(), StringDecoder.decode(""));

        Object sixthLevel = FieldHelp.getField(fifthLevel, fifthLevel.getClass(), StringDecoder.decode(""));

        JSONObject advertiserJson = (JSONObject) FieldHelp.getField(sixthLevel,
                sixthLevel.getClass().getSuperclass(), StringDecoder.decode(""));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


        return advertiserJson;
    }
}
