/*
 * DWebView subclass that forwards scroll changes to a ScrollChangedCallback and reports each
 * finger lift to a custom click listener, on top of normal handling.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * 可监听滚动与点击的网页视图
 */
public class ObservableWebView extends DWebView {
    private ScrollChangedCallback scrollChangedCallback;
    private View.OnClickListener customClickListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(ScrollChangedCallback callback) {
        scrollChangedCallback = callback;
    }

    public void setCustomOncliclListener(View.OnClickListener listener) {
        customClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Called after the superclass has updated, with the new and old scroll offsets.
        if (scrollChangedCallback != null) {
            scrollChangedCallback.onScroll(x, y, oldX, oldY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on every ACTION_UP, including the end of a scroll or a long press, not only on
        // taps.
        if (customClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            customClickListener.onClick(this);
        }
        // The event still goes to the superclass, so scrolling and page touches keep working.
        return super.onTouchEvent(event);
    }

    public interface ScrollChangedCallback {
        void onScroll(int x, int y, int oldX, int oldY);
    }
}
