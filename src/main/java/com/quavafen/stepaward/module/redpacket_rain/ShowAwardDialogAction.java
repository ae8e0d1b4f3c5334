package com.quavafen.stepaward.module.redpacket_rain;

import unnamed.ln;

public final class ShowAwardDialogAction implements ln {
    public final ShowAwardDialogActivity activity;

    public ShowAwardDialogAction(ShowAwardDialogActivity showAwardDialogActivity) {
        this.activity = showAwardDialogActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.onAwardCallback();
        return null;
    }
}
