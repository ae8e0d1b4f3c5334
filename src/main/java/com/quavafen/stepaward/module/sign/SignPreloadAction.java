/*
 * Adapts a SignActivity into a Kotlin Function0; invoking it runs the activity's sign-preload
 * handler and returns null, as there is no value.
 */
package com.quavafen.stepaward.module.sign;

import kotlin.jvm.functions.Function0;

public final class SignPreloadAction implements Function0<Object> {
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
