/*
 * Base fragment for the wheel screens. It keeps one progress AlertDialog that is created lazily.
 * It reads a launch parameter from the host activity's intent in onCreate and dispatches it in
 * onDestroy. On resume it can add a one-time red banner when net mode is enabled. showDialog,
 * hideDialog and setDialogMessage all share mDialog, and onDestroy dismisses and clears it and
 * sets destroyed so that later showDialog calls do nothing. Subclasses supply the layout and the
 * init steps and may override createAlertDialog to use a different dialog.
 */
package com.xm.ark.support.functions.wheel.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.IDialogLoading;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.utils.DialogUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * <p>Description  : 转盘Fragment基类</p>
 */
public class BaseWheelFragment extends BaseFragment implements IDialogLoading {
    /**
     * Set once the banner has been added, so repeated onResume calls add it at most once per
     * fragment instance.
     */
    protected boolean mIsInitTestTip = false;

    /**
     * Filled from the activity intent in onCreate, then dispatched and cleared in onDestroy; null
     * when the extra is absent.
     */
    private String launchParam;

    // 是否销毁
    private boolean destroyed;

    /**
     * Shared by showDialog, hideDialog and setDialogMessage, created on first need by
     * createAlertDialog and set to null in onDestroy.
     */
    protected AlertDialog mDialog;

    /**
     * Adds the banner only when net mode is enabled and it has not been added yet. Its text is a
     * decoded prefix followed by the app name, it sits 50 px from the top at the left, and a click
     * removes it and reports the click to the analytics tracker.
     */
    private void showTestTip() {
        if (AdCoreFacade.isNetModeEnabled() && !mIsInitTestTip) {
            Context context = getContext().getApplicationContext();
            TextView mVersionCode = new TextView(context);
            mVersionCode.setBackgroundColor(Color.RED);
            mVersionCode.setTextColor(Color.WHITE);
            mVersionCode.setPadding(5, 5, 5, 5);
            mVersionCode.setText(StringDecoder.decode("") + AppUtils.getAppName(context, context.getPackageName()));

            // The banner goes into the activity's decor view, so it overlays the whole window
            // instead of the fragment's own layout.
            ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 50;
            lp.gravity = Gravity.LEFT;
            viewGroup.addView(mVersionCode, lp);
            mVersionCode.setOnClickListener(v -> {
                viewGroup.removeView(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mIsInitTestTip = true;
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 here; subclasses return their real layout resource.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected Dialog createDialog() {
        // Builds a fresh progress dialog through createAlertDialog but does not store it in
        // mDialog, so it is separate from the one showDialog manages.
        return createAlertDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            launchParam = intent.getStringExtra(StringDecoder.decode(""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the dialog is dismissed, so any later showDialog call returns at its first
        // check.
        destroyed = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        // 处理唤起逻辑
        if (!TextUtils.isEmpty(launchParam)) {
            LaunchUtils.dispatchLaunchJson(getContext(), launchParam);
            launchParam = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the mIsInitTestTip guard inside keeps the banner from being added
        // again.
        showTestTip();
    }

    public boolean isDestory() {
        return destroyed;
    }

    @Override
    public void showDialog() {
        // Does nothing after destroy or while the activity is finishing; a null activity does not
        // block showing.
        if (isDestory() || (getActivity() != null && getActivity().isFinishing())) {
            return;
        }

        if (mDialog == null) {
            mDialog = createAlertDialog();
        }

        // Avoids calling show on a dialog that is already visible.
        if (isDialogShow()) {
            return;
        }

        mDialog.show();
    }

    @Override
    public void hideDialog() {
        // Only dismisses; the dialog object is kept so the next showDialog reuses it.
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    protected AlertDialog createAlertDialog() {
        return DialogUtils.createProcessDialog(getContext());
    }

    protected void setDialogMessage(String message) {
        // Creating the dialog here lets a message be set before the first show, and it stays until
        // it is replaced.
        if (mDialog == null) {
            mDialog = createAlertDialog();
        }
        mDialog.setMessage(message);
    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }
}
