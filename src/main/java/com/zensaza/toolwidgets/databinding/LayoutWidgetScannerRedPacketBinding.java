/*
 * View binding whose getRoot returns the LinearLayout held in rootView as the layout's root view.
 */
package com.zensaza.toolwidgets.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetScannerRedPacketBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
