/*
 * Adapts a TTNativeAd to NativeAd. The title, description and advanced view are read from the SDK
 * object on every call. Both registration overloads end in registerViewForInteraction, with a
 * callback that relays clicks and shows to whichever listener is current at that moment.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 穿山甲自渲染广告的素材
 */
public class TtNativeAdData extends NativeAd<TTNativeAd> {
    protected final AdLoader loader;

    public TtNativeAdData(TTNativeAd nativeAd, IAdListener listener, AdLoader loader) {
        super(nativeAd, listener);
        this.loader = loader;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public List<String> getImageUrlList() {
        // Never returns null: the first call creates an empty list, and later calls return that
        // same list. It stays empty unless a caller adds to it.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    /**
     * Always false, so toJSONData reports isApp as false for these ads.
     */
    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Wraps the single view in a one-element immutable list, so both overloads share one
        // registration path.
        doRegister(container, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The callback reads mAdListener only when each event arrives. A listener swapped in later
        // through setAdListener therefore still receives later clicks and shows.
        mNativeAdObj.registerViewForInteraction(container, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (mAdListener != null) {
                    mAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (mAdListener != null) {
                    mAdListener.onAdShowed();
                }
            }
        });
    }
}
