package com.quavafen.stepaward.module.sign;

import unnamed.ln;

public final class SignInitAction implements ln {
    public final SignActivity activity;

    public SignInitAction(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleSignInit();
        return null;
    }
}
