/*
 * Builds a splash from a 穿山甲 (TTAdSdk) self-rendered native ad within the bidding loader flow.
 * requestBid loads native ads for the slot from buildAdSlot, keeps the first one and wraps it in
 * TtNativeAdData for the base class. doShow then renders that data through renderNativeView.
 * getBidRequestUrl returns the SDK bidding token for a slot built the same way, and destroy
 * releases the native ad after the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.TtNativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 用穿山甲自渲染广告做的开屏：素材渲染进广告容器
 */
public class BaseSplashAd extends BiddingAdLoader {
    private TTNativeAd nativeAd;

    public BaseSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                        IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionItem, adListener, params, requestId);
    }

    @Override
    protected void requestBid() {
        createAdNative2().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // The next source is started first, then the failure is recorded with the code and
                // message joined.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list counts as no fill: the next source is tried, but no failure
                // is recorded.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first ad is kept; any others in the list are ignored.
                nativeAd = ads.get(0);
                recordRequestIds(nativeAd.getMediaExtraInfo());
                // The data wrapper is assigned before onAdLoaded is sent, so a show started from
                // the listener finds it.
                nativeAdData = new TtNativeAdData(nativeAd, adListener, BaseSplashAd.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected String getBidRequestUrl() {
        // The token uses a fresh slot from the same buildAdSlot that requestBid uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView(activity);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
