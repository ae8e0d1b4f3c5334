/*
 * A base DialogFragment that gives subclasses a frameless style without a title bar, dismissal by
 * tapping the root view, an optional transparent background so rounded corners show, and Sensors
 * Analytics tracking of view creation, hiding, visibility, pause and resume. Every subclass layout
 * needs a ViewGroup with id fl_dialog_root, because onViewCreated looks it up and attaches the tap
 * listener to it.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

/**
 * Dialogfragment的基类
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Read on every root tap; subclasses change it through setCancelOnTouchOutside.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认样式，隐藏ActionBar，点击外部可以取消
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        // Reset to true in every onCreate, so a subclass should call setCancelOnTouchOutside after
        // super.onCreate, not before.
        cancelOnTouchOutside = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the layout lacks fl_dialog_root this is null, and setting the listener on the next
        // line throws.
        ViewGroup rootLayout = view.findViewById(R.id.fl_dialog_root);
        // 点击空白区域是否可以取消
        rootLayout.setOnClickListener(this::onRootClick);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    private void onRootClick(View view) {
        // Dismisses only when the fragment is cancelable and outside taps are enabled, so
        // setCancelable(false) overrides this flag.
        if (isCancelable() && cancelOnTouchOutside) {
            dismiss();
        }
        // Tracks the click whether or not the dialog was dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * 设置圆角效果生效
     */
    protected void setCornerBkgEnable() {
        //设置背景色全透明之后，圆角效果生效
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracking override calls super first and then reports the change to
        // FragmentTrackHelper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
