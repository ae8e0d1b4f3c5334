package com.quavafen.stepaward.module.sign;

import unnamed.ln;

public final class SignResultAction implements ln {
    public final SignActivity activity;

    public SignResultAction(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleSignResult();
        return null;
    }
}
