/*
 * Maps BaseLayoutFragment's hooks onto web-view setup. initListeners goes to initEvents and
 * loadData goes to initWebView. isViewCreated tracks whether the view currently exists, so
 * subclasses can check it before touching views.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A layout fragment whose web view is set up on its first showing: the view is made (initView,
 * initData), the events are registered (initEvents), and the page loads on the first resume
 * (initWebView).
 */
public abstract class BaseFragment extends BaseLayoutFragment {
    protected boolean isViewCreated;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // It is set only after super returns, so the flag is still false during the base class's
        // own onViewCreated.
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        // It is cleared before super tears the view down, so code checking the flag stops using
        // the view first.
        isViewCreated = false;
        super.onDestroyView();
    }

    @Override
    protected void initListeners() {
        initEvents();
    }

    @Override
    public void loadData() {
        initWebView();
    }

    public abstract void initWebView();

    protected abstract void initEvents();
}
