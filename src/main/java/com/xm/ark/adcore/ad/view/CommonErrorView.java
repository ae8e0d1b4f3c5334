/*
 * Error page view holding one retry button centered in a FrameLayout. Callers attach the retry
 * action through setRefrshBtClickListner.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.xm.ark.R;

/**
 * 页面加载失败视图：一个重试按钮
 */
public class CommonErrorView extends FrameLayout {
    private final Button refreshButton;

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshButton = new Button(context);
        refreshButton.setText(R.string.web_retry);
        addView(refreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The listener goes on the button only, so taps elsewhere in the view trigger nothing.
     */
    public void setRefrshBtClickListner(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
