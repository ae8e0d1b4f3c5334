/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Loads feed ads for a placement: one plain ad, or the SDK's no-ad error for an empty placement. */
public class BaiduNativeManager {
    static final int NO_AD = 3040000;
    private final Context context;
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this(context, placeId, false);
    }

    public BaiduNativeManager(Context context, String placeId, boolean cacheVideo) {
        this.context = context;
        this.placeId = placeId;
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        XAdNativeResponse ad = new XAdNativeResponse(context, placeId);
        ad.deliver(() -> listener.onNativeLoad(Collections.singletonList(ad)), () -> listener.onNoAd(NO_AD, "no ad"));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        ExpressResponse ad = new ExpressResponse(context, placeId);
        ad.deliver(() -> listener.onNativeLoad(Collections.singletonList(ad)), () -> listener.onNoAd(NO_AD, "no ad"));
    }
}
