/*
 * View binding whose getRoot returns the FrameLayout held in rootView, the root of the widget
 * scanner layout.
 */
package com.zensaza.toolwidgets.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 小部件扫描控件
 */
public final class LayoutWidgetScannerBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
