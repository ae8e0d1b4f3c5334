/*
 * Builds the fallback native ad view as a white vertical column holding a title, a banner frame, a
 * description and a blue button. getNativeAdRender always returns a new CommonRender, so the style
 * number, banner container and ad passed in do not change the result. The caller places
 * getAdContainer in its layout and later calls setNativeDate. That call fills the three texts,
 * draws the material into the banner frame and registers the whole column and the button as click
 * areas.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告样式：按样式号给出渲染器；接入方没有自定义样式时使用这里的通用样式（标题、素材、描述、按钮）
 */
public class NativeAdLayFactory {

    /**
     * Every argument except context is ignored; two calls give two independent views.
     */
    public static INativeAdRender getNativeAdRender(int style, Context context, ViewGroup bannerContainer, NativeAd<?> nativeAd) {
        return new CommonRender(context);
    }

    /**
     * 通用样式
     */
    static class CommonRender implements IInteractionAdRender {
        private final LinearLayout adContainer;
        private final FrameLayout bannerContainer;
        private final TextView title;
        private final TextView description;
        private final TextView button;

        CommonRender(Context context) {
            adContainer = new LinearLayout(context);
            adContainer.setOrientation(LinearLayout.VERTICAL);
            adContainer.setBackgroundColor(Color.WHITE);
            title = new TextView(context);
            title.setTextColor(Color.BLACK);
            bannerContainer = new FrameLayout(context);
            description = new TextView(context);
            description.setTextColor(Color.DKGRAY);
            button = new TextView(context);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
            adContainer.addView(title);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the material spans the column width
            // and takes its own height.
            adContainer.addView(bannerContainer, new LinearLayout.LayoutParams(-1, -2));
            adContainer.addView(description);
            adContainer.addView(button);
        }

        @Override
        public ViewGroup getAdContainer() {
            return adContainer;
        }

        @Override
        public ViewGroup getBannerContainer() {
            return bannerContainer;
        }

        @Override
        public void setNativeDate(NativeAd<?> nativeAd) {
            title.setText(nativeAd.getTitle());
            description.setText(nativeAd.getDescription());
            button.setText(nativeAd.getBtnText());
            // A new AdvancedBannerRender is created on every call and draws into the same
            // bannerContainer.
            new AdvancedBannerRender(bannerContainer).render(nativeAd);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adContainer);
            clickViews.add(button);
            // Both the column and the button are listed as click views, so a tap anywhere on the
            // ad counts, not only a tap on the button.
            nativeAd.registerView(adContainer, clickViews);
        }

        @Override
        public void setEnableDownloadGuide(boolean enable) {
        }

        @Override
        public void setWrapHeight(boolean wrapHeight) {
        }

        @Override
        public void setDisplayMarquee(boolean displayMarquee) {
            // A TextView's marquee scrolls only while the view is selected, so the flag is applied
            // as the selection state.
            title.setSelected(displayMarquee);
        }
    }
}
