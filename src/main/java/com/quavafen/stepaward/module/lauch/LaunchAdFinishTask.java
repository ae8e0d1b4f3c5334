/*
 * Singleton Kotlin Function0 whose invoke calls the static LaunchAdActivity.access$4300 and
 * returns null, so callers get no value back.
 */
package com.quavafen.stepaward.module.lauch;

import kotlin.jvm.functions.Function0;

public final class LaunchAdFinishTask implements Function0<Object> {
    public static final LaunchAdFinishTask INSTANCE = new LaunchAdFinishTask();

    private LaunchAdFinishTask() {
    }

    @Override
    public final Object invoke() {
        LaunchAdActivity.access$4300();
        return null;
    }
}
