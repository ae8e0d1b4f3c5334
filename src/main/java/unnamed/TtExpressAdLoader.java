/*
 * Loads and shows one express draw-feed ad from the ad SDK as a bidding ad loader. requestBid
 * builds an ad slot sized to the banner container or the screen and loads it. It keeps the first
 * result in expressAd, wires its listeners and renders it. A successful render reports loaded;
 * load errors, empty results and render failures move on with loadNext. doShow later attaches the
 * rendered view to the banner container, and destroy releases the ad. getAdvertisersInformation
 * reads from expressAd by reflection, so it needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtExpressAdLoader extends BiddingAdLoader {

    public TtExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String extParams) {
        super(context, adSource, positionConfigItem, adListener, params, extParams);
    }

    /**
     * Set only in the load callback when at least one ad arrives, and cleared in destroy.
     */
    TTNativeExpressAd expressAd;

    @Override
    protected String getBidRequestUrl() {
        // Passes a slot built the same way as for loading, plus true and the constant 9, to the
        // SDK and returns the SDK's bidding token.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        for (int i = 0; i < 10; i++) {}
        return biddingToken;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first. The ad is then destroyed and nulled, so a repeated destroy
        // call skips it.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Attaches only when the view has no parent, so showing twice does not add it again.
        // Nothing is added when expressAd is null or no container was given.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void requestBid() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure text is the code, a decoded separator and the message; the next
                // source is then tried.
                loadFailStat(code + StringDecoder.decode("") + message);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list moves to the next source but, unlike onError, records no
                // fail stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // Only the first ad is used, matching the ad count of 1 set in buildAdSlot.
                expressAd = ads.get(0);
                recordRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AdDownloadListener(TtExpressAdLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Tries the next source before recording the fail stat, the reverse of the
                        // order in onError.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + msg);
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported only after a successful render, not when the ad data
                        // arrives, so listeners hear it once a view exists.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
                // Rendering starts here; its outcome arrives later through onRenderSuccess or
                // onRenderFail.
                expressAd.render();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Uses the banner container's size only when both sides are positive, and otherwise the app
     * screen size. For example, a container still at 0 by 0 falls back to the screen. The express
     * size is passed in dp through px2dip, while the image size stays in px.
     */
    protected AdSlot buildAdSlot() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int bWidth = bannerContainer.getWidth();
                int bHeight = bannerContainer.getHeight();
                if (bWidth > 0 && bHeight > 0) {
                    width = bWidth;
                    height = bHeight;
                }
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(width), PxUtils.px2dip(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(1);
        // The same builder serves both token requests and loads, so the bid token is attached only
        // once it is non-empty.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        setCsjSeqParams(builder);
        AdSlot adSlot = builder.build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adSlot;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject json = reflectAdvertisers();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return json;
    }
    /**
     * Needs a loaded expressAd. A null ad, a missing field or method, or a result that is not a
     * JSONObject throws, and throws Throwable passes that to the caller.
     */
    protected JSONObject reflectAdvertisers() throws Throwable {
        // Reads a hidden field of the ad's base class and asks its value for the JSON info
        Class<?> clazz = expressAd.getClass().getSuperclass().getSuperclass();

        String fieldKey = StringDecoder.decode("");
        // getDeclaredField finds only fields declared on that exact class, so the two-step
        // superclass climb must match the ad object's class layout.
        Field declaredField = clazz.getDeclaredField(fieldKey);
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);

        // getDeclaredMethod with no parameter types finds only a no-argument method declared on
        // the value's own class, not an inherited one.
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject json = (JSONObject) infoMethod.invoke(fieldValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return json;
    }
}
