/*
 * Binding type whose only member is a LinearLayout root, returned by getRoot for the ViewBinding
 * contract.
 */
package com.xm.traffickuwan.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PocketRecycleItemFunctionBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
