/*
 * Base fragment that inflates the layout given by getLayoutId into rootView and looks views up
 * inside that root.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseLayoutFragment extends AbstractFragment {
    protected View rootView;

    protected abstract int getLayoutId();

    /**
     * Returns null before onCreateView has run, and also when the id is not in the layout.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }
}
