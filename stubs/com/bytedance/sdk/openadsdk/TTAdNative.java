/* Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro, not served): called members only. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** Loads the stand-in's plain ads: a slot with a code id gets one ad, as from a network with fill; none gets the SDK's error. */
public class TTAdNative {
    static final int ERROR_NO_CODE_ID = 40006;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private interface Fill {
        void run();
    }

    private static void deliver(AdSlot slot, ErrorSink onError, Fill fill) {
        PlainAd.MAIN.post(() -> {
            if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
                onError.onError(ERROR_NO_CODE_ID, "code id is empty");
            } else {
                fill.run();
            }
        });
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        deliver(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        deliver(slot, listener::onError, () -> listener.onInteractionAdLoad(new TTInteractionAd(slot)));
    }

    /**
     * The list always holds exactly one ad, whatever count was asked for, since AdSlot keeps no
     * count; the real SDK can return up to the requested number.
     */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        deliver(slot, listener::onError,
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot))));
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        deliver(slot, listener::onError,
                () -> listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context, slot))));
    }

    /**
     * The timeout is never read, so a slow load never fails here, unlike the real SDK, which
     * reports a load failure once the timeout passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        deliver(slot, (code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)), () -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context, slot));
        });
    }
}
