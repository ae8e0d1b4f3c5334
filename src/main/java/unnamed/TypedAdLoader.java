/*
 * Bidding loader for a TTAdSdk express template ad whose native ad type is loaderType. requestBid
 * loads one ad for positionId with the bid token and renders it. Clicks, shows and render success
 * are forwarded to adListener, while a load error, an empty result or a render failure moves on
 * with loadNext. doShow later places the rendered view in the banner container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 按类型号（loaderType）请求的穿山甲模板广告，展示在广告容器里
 */
public class TypedAdLoader extends BiddingAdLoader {
    /**
     * Used both as the slot's native ad type and in getBiddingToken. Nothing here assigns it, so
     * it stays 0 unless a subclass sets it.
     */
    protected int loaderType;
    private TTNativeExpressAd expressAd;

    public TypedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                         IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionItem, adListener, params, requestId);
    }

    /**
     * Builds a fresh slot for one ad on each call, carrying bidToken.
     */
    private AdSlot typedSlot() {
        return new AdSlot.Builder().setCodeId(positionId).setAdCount(1).setNativeAdType(loaderType)
                .withBid(bidToken).build();
    }

    @Override
    protected void requestBid() {
        createAdNative2().loadNativeExpressAd(typedSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Moves to the next source before recording the code and message as the load
                // failure.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result also moves on but, unlike onError, records no failure stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first ad is kept, and its media extra info supplies the request ids to
                // record.
                expressAd = ads.get(0);
                recordRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) adListener.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) adListener.onAdShowed();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported only after rendering succeeds, so doShow has a ready
                        // view.
                        if (adListener != null) adListener.onAdLoaded();
                    }
                });
                expressAd.render();
            }
        });
    }

    @Override
    protected String getBidRequestUrl() {
        // The token is requested with the same slot shape and loaderType that the later load uses.
        return TTAdSdk.getAdManager().getBiddingToken(typedSlot(), true, loaderType);
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        // Nothing happens without a loaded ad and a container. A view that already has a parent is
        // left in place, so repeated shows do not re-add it.
        if (expressAd != null && container != null) {
            View view = expressAd.getExpressAdView();
            if (view.getParent() == null) {
                container.removeAllViews();
                container.addView(view);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
