/*
 * Loads one template-rendered banner through the bytedance openadsdk SDK and places its view in
 * the banner container taken from the worker params. requestBid builds an AdSlot sized to the
 * container, loads express ads, keeps the first one and renders it. A successful render stores the
 * view and its pixel size, then reports onAdLoaded. Load errors and render failures record a
 * failure stat before calling loadNext; an empty list calls loadNext alone. doShow depends on a
 * prior successful render, since it adds the stored view, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：穿山甲模板渲染的 Banner 广告，渲染后放入 Banner 容器展示
 */
public class ExpressBannerAd extends BiddingAdLoader {
    /**
     * View delivered by onRenderSuccess; doShow adds it to the container only while it has no
     * parent.
     */
    private View adView;
    /**
     * Rendered size in pixels, set only by onRenderSuccess; while either value is 0, doShow adds
     * the view without explicit size params.
     */
    private int expressWidth;
    private int expressHeight;
    /**
     * First ad of the loaded list; destroy sets it to null, after which doShow and
     * reflectAdvertisersInfo skip it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built once per load and set on the ad again by doShow, so clicks and shows keep reaching
     * adListener.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;


    public ExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String key) {
        super(context, adSource, positionItem, adListener, params, key);
    }

    @Override
    protected void requestBid() {
        AdSlot adSlot = buildAdSlot2();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String errorMsg) {
                String msg = com.obraren.step_obraren.StringDecoder.decode("") + i + com.obraren.step_obraren.StringDecoder.decode("") + errorMsg;
                loadFailStat(i + com.obraren.step_obraren.StringDecoder.decode("") + errorMsg);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list moves straight to the next source, without calling
                // loadFailStat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                com.obraren.step_obraren.StringDecoder.decode("");
                // Only the first ad is used, matching the slot's ad count of 1.
                expressAd = list.get(0);
                recordRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new com.xm.ark.adcore.ad.listener.AdDownloadListener(ExpressBannerAd.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        String msg = com.obraren.step_obraren.StringDecoder.decode("") + s;
                        loadFailStat(i + com.obraren.step_obraren.StringDecoder.decode("") + s);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        adView = view;
                        // The callback reports the size in dp, and it is converted to pixels here;
                        // for example, 320 x 50 dp at density 2 would store 640 x 100.
                        expressWidth = PxUtils.dip2px(v);
                        expressHeight = PxUtils.dip2px(v1);
                        com.obraren.step_obraren.StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Render results come back through interactionListener, so onAdLoaded is reported
                // only from onRenderSuccess and not from this load callback.
                expressAd.render();
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (activity == null) {
            com.obraren.step_obraren.StringDecoder.decode("");
            return;
        }
        if (expressAd != null) {
            // The download and interaction listeners are set again here so they are attached to
            // the ad at show time.
            expressAd.setDownloadListener(new com.xm.ark.adcore.ad.listener.AdDownloadListener(this));
            // 监听广告操作
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (expressAd != null) {
                        // On a dislike selection the ad view is detached from its parent, which
                        // takes the banner off screen, before onAdClosed is reported.
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }
        // The parent check stops the same view from being added twice, because Android throws when
        // a view that already has a parent is added again.
        if (adView != null && adView.getParent() == null) {
            if (params == null || params.getBannerContainer() == null) {
                return;
            }
            ViewGroup bannerContainer = params.getBannerContainer();
            ViewGroup.LayoutParams rootLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A new full-width wrapper is created for each show, and the ad is centered inside it.
            FrameLayout rootView = new FrameLayout(activity);
            ((FrameLayout.LayoutParams) rootLp).gravity = Gravity.CENTER;
            bannerContainer.addView(rootView, rootLp);
            // Without a positive rendered size, the view is added with the wrapper's default
            // layout params.
            if (expressWidth > 0 && expressHeight > 0) {
                ViewGroup.LayoutParams adViewLP = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                ((FrameLayout.LayoutParams) adViewLP).gravity = Gravity.CENTER;
                rootView.addView(adView, adViewLP);
            } else {
                rootView.addView(adView);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return reflectAdvertisersInfo();
    }

    /**
     * Returns null before a load or after destroy. Otherwise it reads a private field of the SDK
     * ad by reflection and invokes a no-argument method on that field's value to get a JSONObject.
     * A missing field or method throws, and the exception propagates to the caller.
     */
    protected JSONObject reflectAdvertisersInfo() throws Throwable {
        if (expressAd == null) return null;
        Field field = expressAd.getClass().getDeclaredField(com.obraren.step_obraren.StringDecoder.decode(""));
        field.setAccessible(true);
        Object object = field.get(expressAd);
        Class<?> clsInfo = object.getClass();
        Method getJsonSetMethod = clsInfo.getDeclaredMethod(com.obraren.step_obraren.StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) getJsonSetMethod.invoke(object);
        return jsonObject;
    }

    @Override
    protected String getBidRequestUrl() {
        // Requests a bidding token from the SDK for an AdSlot built the same way as the load
        // request.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 5);
    }

    private AdSlot buildAdSlot2() {
        // 320 dp is the fallback width when there is no container, or when its width minus
        // horizontal padding is not positive, for example before layout.
        int adWidth = 320;

        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int containerWidth = bannerContainer.getWidth();
            int paddingLeft = bannerContainer.getPaddingLeft();
            int paddingRight = bannerContainer.getPaddingRight();

            int res = containerWidth - paddingLeft - paddingRight;
            if (res > 0) {
                // For example, a 1080 px container with 24 px padding on each side leaves 1032 px,
                // which is 344 dp at density 3.
                adWidth = PxUtils.px2dip(res);
            }
        }

        // Only the express width comes from the container, and the height is passed as 0. withBid
        // is added only when a bid token is present, and sequence params are applied last.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 0)
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        setCsjSeqParams(builder);

        return builder.build();
    }
}
