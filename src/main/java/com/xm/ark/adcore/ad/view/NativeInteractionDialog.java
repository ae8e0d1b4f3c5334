/*
 * Translucent, title-less dialog for interstitial-style native ads; it is non-cancelable, so the
 * back key and outside taps don't close it.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;

/**
 * 展示插屏样式信息流广告的对话框
 */
public class NativeInteractionDialog extends Dialog {
    public NativeInteractionDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        setCancelable(false);
    }
}
