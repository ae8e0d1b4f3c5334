/*
 * The XML constructor inflates the layout into this view itself, so the bar can only be built from
 * layout attributes. setOnBackClickListener finds the back view inside that layout.
 */
package com.xm.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.wifi.R;

/**
 * The pages' title bar: a back button (and a title) over the page.
 */
public class BaseCustomTitleBar extends FrameLayout {

    public BaseCustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_base_title_bar, this, true);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        // Looks the view up on every call, so this works at any time after construction.
        findViewById(R.id.iv_title_back).setOnClickListener(listener);
    }
}
