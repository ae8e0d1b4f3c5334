/*
 * Interstitial-style native ad view. initView picks a render for the ad style, lets subclasses
 * wrap interaction renders, fills the render with the ad and adds a close control. Attaching to a
 * window reports a show, and tapping close reports a close, both to the RenderListener. initView
 * must be called after construction, because the constructor only stores its arguments.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.RenderListener;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;

/**
 * 插屏样式的信息流广告：广告样式居中，右上角关闭；展示与关闭回调给 RenderListener
 */
public class NativeInteractionView extends FrameLayout {
    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final RenderListener listener;
    private int errorClickRate;
    private int totalCountdownTime;

    public NativeInteractionView(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd, RenderListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    /**
     * Subclass hook applied only to IInteractionAdRender renders; the default returns the render
     * unchanged.
     */
    protected IInteractionAdRender wrapInteractionRender(IInteractionAdRender render) {
        return render;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void initView() {
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(adStyle, getContext(), this, nativeAd);
        if (render instanceof IInteractionAdRender) {
            render = wrapInteractionRender((IInteractionAdRender) render);
        }
        // With null params, the render's marquee setting keeps its default.
        if (params != null) {
            render.setDisplayMarquee(params.isDisPlayMarquee());
        }
        addView(render.getAdContainer(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        render.setNativeDate(nativeAd);
        TextView close = new TextView(getContext());
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setPadding(30, 30, 30, 30);
        // The listener must be non-null. A tap only calls onAdClosed, and removing the view is
        // left to the listener.
        close.setOnClickListener(v -> listener.onAdClosed());
        // Added after the ad container, so FrameLayout draws it on top, in the top-right corner.
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires on every attach, so re-attaching the same view reports another show.
        listener.onAdShowed();
    }
}
