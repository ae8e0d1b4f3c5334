/*
 * Pull-to-refresh container holding one full-size ObservableWebView. Refresh here is only a flag:
 * autoRefresh sets it and notifies the listener, and stopRefresh or finishRefresh clears it.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.RefreshListener;
import unnamed.RefreshLayout;

/**
 * 可下拉刷新的网页容器：里面是一个 ObservableWebView
 */
public class CommonPullToRefreshWebView extends FrameLayout implements RefreshLayout {
    private final ObservableWebView webView;
    private RefreshListener refreshListener;
    /**
     * When false, autoRefresh does nothing.
     */
    private boolean enableRefresh = true;
    private boolean pullEnabled = true;
    private boolean refreshing;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ObservableWebView getRefreshableView() {
        return webView;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setPullEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void finishRefresh() {
        stopRefresh();
    }

    /** 开始刷新：通知刷新回调 */
    public void autoRefresh() {
        // Ignored while disabled or already refreshing, so repeated calls notify the listener only
        // once until the flag is cleared.
        if (!enableRefresh || refreshing) return;
        refreshing = true;
        // Passes this container to the listener's onResult. With no listener the flag is still
        // set, so later calls stay ignored until stopRefresh runs.
        if (refreshListener != null) refreshListener.onResult(this);
    }

    public void stopRefresh() {
        refreshing = false;
    }
}
