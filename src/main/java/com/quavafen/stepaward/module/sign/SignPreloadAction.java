package com.quavafen.stepaward.module.sign;

import unnamed.ln;

public final class SignPreloadAction implements ln {
    public final SignActivity activity;

    public SignPreloadAction(SignActivity signActivity) {
        this.activity = signActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleSignPreload();
        return null;
    }
}
