package com.quavafen.stepaward.module.sign;

import unnamed.ln;

public final class SignRetryAction implements ln {
    public final SignActivity activity;

    public SignRetryAction(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleSignRetry();
        return null;
    }
}
