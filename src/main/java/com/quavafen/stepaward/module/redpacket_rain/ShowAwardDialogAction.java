/*
 * Adapts a ShowAwardDialogActivity into a Kotlin Function0, so invoking it runs the activity's
 * award callback.
 */
package com.quavafen.stepaward.module.redpacket_rain;

import kotlin.jvm.functions.Function0;

public final class ShowAwardDialogAction implements Function0<Object> {
    public final ShowAwardDialogActivity activity;

    public ShowAwardDialogAction(ShowAwardDialogActivity showAwardDialogActivity) {
        this.activity = showAwardDialogActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.onAwardCallback();
        // Returns null because the callback produces no value.
        return null;
    }
}
