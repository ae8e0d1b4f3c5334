/*
 * Base activity with one lazily created, non-cancelable progress dialog shared by showDialog and
 * hideDialog. The dialog is dismissed in onDestroy so its window does not outlive the activity.
 */
package com.xm.ark.base;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SDK 页面的基类：加载中对话框
 */
public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {
    private ProgressDialog loadingDialog;

    @Override
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // Showing is skipped while the activity is finishing, when the window could no longer
        // attach, and when the dialog is already visible.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return isFinishing() || isDestroyed();
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
