/* Stand-in for the Baidu ad SDK (com.baidu.mobads:mobads-sdk, not served): called members only. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** The stand-in's feed ad: plain text material, no picture or video; a registered view's tap is the ad's click, its showing the exposure. */
public class XAdNativeResponse extends PlainAd implements NativeResponse {
    XAdNativeResponse(Context context, String placeId) {
        super(context, placeId);
    }

    public void preloadVideoMaterial() {
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Ad " + placeId;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    public String getBrandName() {
        return "Baidu";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getVideoUrl() {
        return "";
    }

    public int getDuration() {
        return 0;
    }

    public int getAdActionType() {
        return 1;
    }

    public int getStyleType() {
        return 0;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(x -> listener.onAdClick());
        }
        MAIN.post(listener::onADExposed);
    }

    public void recordImpression(View view) {
    }
}
