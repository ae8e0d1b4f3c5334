/*
 * Second-chance consent dialog that cannot be cancelled. showWithCallbacks stores both callbacks
 * before showing, and each button logs its choice for the page id, closes without animation and
 * runs its callback.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;

import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

/**
 * 拒绝隐私协议后的再次确认：同意则继续，仍拒绝则结束
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {
    private final int pageId;
    private Runnable agreeCallback, disagreeCallback;

    public PrivacyAgreementAgainDialog(Context context, int pageId) {
        super(context);
        this.pageId = pageId;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_again_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);
        findViewById(R.id.agree).setOnClickListener(v -> {
            PrivacyTracker.trackButtonClick(pageId, 1);
            dismissNoAnimation();
            agreeCallback.run();
        });
        findViewById(R.id.disagree).setOnClickListener(v -> {
            PrivacyTracker.trackButtonClick(pageId, 2);
            dismissNoAnimation();
            disagreeCallback.run();
        });
    }

    /**
     * This must be the way the dialog is shown, since the buttons run the stored callbacks with no
     * null check.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        // The show event is logged only after show has been called.
        show();
        PrivacyTracker.trackDialogShow(pageId);
    }
}
