/*
 * Wraps an AlertDialog.Builder. The setters feed in the title, message, button texts and callback;
 * show() attaches both buttons and displays the dialog; dismiss() closes it. Several setters are
 * aliases of one another.
 */
package com.xm.ark.adcore.ad.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 通用确认对话框：标题、内容、确定与取消
 */
public class CommonConfirmDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * Button labels default to OK and Cancel and are read only when show() runs, so a later change
     * needs another show().
     */
    private CharSequence confirmText = "OK", cancelText = "Cancel";
    private ConfirmCallback callback;

    public CommonConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitle(CharSequence title) {
        builder.setTitle(title);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setMessage(CharSequence message) {
        builder.setMessage(message);
    }

    public void setContentText(CharSequence message) {
        setMessage(message);
    }

    public void setConfirmText(CharSequence text) {
        confirmText = text;
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void setConfirmCallback(ConfirmCallback callback) {
        setCallback(callback);
    }

    public void show() {
        // The lambdas read callback at click time, so a callback set after show() is still used.
        // With none set, a click only closes the dialog.
        builder.setPositiveButton(confirmText, (d, w) -> {
            if (callback != null) callback.onConfirm();
        });
        builder.setNegativeButton(cancelText, (d, w) -> {
            if (callback != null) callback.onCancel();
        });
        dialog = builder.show();
    }

    public void dismiss() {
        // Does nothing before the first show().
        if (dialog != null) dialog.dismiss();
    }

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
