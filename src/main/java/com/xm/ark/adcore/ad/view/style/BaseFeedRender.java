/*
 * Base native feed render. The constructor inflates the subclass layout and sets up an optional
 * banner renderer. setNativeDate fills the title, description, button, icon and main image, wires
 * the close button and registers the container with the ad.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdRenderer;

import java.util.List;

/**
 * 信息流渲染基类：子类给出布局和各个视图，这里填入素材并注册点击
 */
public abstract class BaseFeedRender implements INativeAdRender {
    protected final Context mContext;
    protected final ViewGroup mAdContainer;
    private AdRenderer mBannerRender;

    public BaseFeedRender(Context context, ViewGroup viewGroup) {
        mContext = context;
        // getAdContainerLayout and initBannerRender run from this constructor, before subclass
        // fields are initialized, so they must not rely on those fields. With attachToRoot false,
        // viewGroup only supplies layout params, and adding the container is left to the caller.
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), viewGroup, false);
        initBannerRender();
    }

    public abstract int getAdContainerLayout();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getBtnTV();

    public abstract View getClickView();

    public abstract View getCloseBtn();

    public abstract TextView getDesTV();

    public abstract ImageView getIconIV();

    public abstract ImageView getBannerIV();

    protected void initBannerRender() {
    }

    protected void setBannerRender(AdRenderer render) {
        mBannerRender = render;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        // A null ad leaves the views unfilled and registers nothing.
        if (nativeAd == null) return;
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        if (getIconIV() != null && !TextUtils.isEmpty(nativeAd.getIconUrl())) {
            ImageLoader.getInstance().displayImage(nativeAd.getIconUrl(), getIconIV());
        }
        List<String> images = nativeAd.getImageUrlList();
        // A banner renderer set through setBannerRender takes precedence; otherwise only the first
        // image URL is shown.
        if (mBannerRender != null) {
            mBannerRender.render(nativeAd);
        } else if (getBannerIV() != null && images != null && !images.isEmpty()) {
            ImageLoader.getInstance().displayImage(images.get(0), getBannerIV());
        }
        if (getCloseBtn() != null) {
            // Closing hides the container rather than removing it.
            getCloseBtn().setOnClickListener(v -> mAdContainer.setVisibility(View.GONE));
        }
        // Runs last, after the views are filled, with the container and the click view.
        nativeAd.registerView(mAdContainer, getClickView());
    }

    private static void setText(TextView view, String text) {
        // Null views or null text are skipped, so the layout's default text stays.
        if (view != null && text != null) view.setText(text);
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
    }
}
