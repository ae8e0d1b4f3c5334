/*
 * Adapts a SignActivity into a Kotlin Function0; invoking it runs the activity's sign-result
 * handler and returns null, as there is no value.
 */
package com.quavafen.stepaward.module.sign;

import kotlin.jvm.functions.Function0;

public final class SignResultAction implements Function0<Object> {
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
