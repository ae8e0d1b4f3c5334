/*
 * Loads and shows an interstitial ad through the TTAdSdk (openadsdk) API as one bidding loader.
 * requestBid starts an asynchronous load. On success, the load callback stores the ad, attaches
 * download and interaction listeners and reports onAdLoaded. On failure it calls loadNext and
 * records the error through loadFailStat. doShow reads the ad stored by that callback, so it shows
 * nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

/**
 * 穿山甲插屏广告
 */
public class InteractionAdWorker extends BiddingAdLoader {


    /**
     * Null until onInteractionAdLoad assigns it; doShow checks it before showing.
     */
    private TTInteractionAd interactionAd;
    /**
     * Created in the load callback; it relays the ad's click, dismiss and show events to
     * adListener, checking for a null adListener each time.
     */
    private TTInteractionAd.AdInteractionListener interactionListener;

    public InteractionAdWorker(Context context, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adParam, String requestType) {
        super(context, loader, positionConfigItem, listener, adParam, requestType);

    }


    @Override
    protected void doShow(Activity activity) {
        // Needs both a loaded ad and a non-null Activity, otherwise nothing is shown. The listener
        // set here is the same instance already attached when the ad loaded.
        if (interactionAd != null && activity != null) {
            interactionAd.setAdInteractionListener(interactionListener);
            interactionAd.showInteractionAd(activity);
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void requestBid() {
        // The load below is asynchronous, so requestBid returns before either callback runs.
        TTAdNative mTTAdNative = createAdNative2();


        AdSlot mPortraitAdCodeId = buildAdSlot();
        mTTAdNative.loadInteractionAd(mPortraitAdCodeId, new TTAdNative.InteractionAdListener() {
            @Override
            //异常回调
            public void onError(int code, String message) {
                String message_plus = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message;

                // On failure the worker moves on with loadNext, then records the error code and
                // message through loadFailStat.
                loadNext();

                loadFailStat(code + StringDecoder.decode("") + message);

                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            //返回资源
            public void onInteractionAdLoad(TTInteractionAd ad) {
                String message = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;


                // Stored before the remaining setup so that doShow and the listeners can use the
                // same ad.
                interactionAd = ad;


                // Request ids are taken from the ad's media extra info right after the load.
                recordRequestIds(interactionAd.getMediaExtraInfo());
                // Download events are reported through a listener bound to this worker.
                interactionAd.setDownloadListener(new AdDownloadListener(InteractionAdWorker.this));

                interactionListener = new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        StringDecoder.decode("");

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        String message = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                };
                // Attached as soon as the ad loads, so event forwarding does not depend on doShow
                // being called.
                ad.setAdInteractionListener(interactionListener);

                // adListener hears onAdLoaded only after the ad and its listeners are set up, so a
                // doShow call made in response finds interactionAd already assigned.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected String getBidRequestUrl() {
        // Builds a new ad slot with buildAdSlot and asks the SDK ad manager for a bidding token
        // for it. The true and 2 arguments are passed through unchanged, and the token is returned
        // as the method's result.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long tal = System.currentTimeMillis();
        if (67108864 > tal) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return token;
    }

}
