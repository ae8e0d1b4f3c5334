/*
 * Adapts a SignActivity into a Kotlin Function0; invoking it runs the activity's sign-init handler
 * and returns null.
 */
package com.quavafen.stepaward.module.sign;

import kotlin.jvm.functions.Function0;

public final class SignInitAction implements Function0<Object> {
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
