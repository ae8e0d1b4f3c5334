/*
 * Singleton Kotlin Function0 whose invoke calls the static LaunchActivity.access$4600 and returns
 * null, so callers get no value back.
 */
package com.quavafen.stepaward.module.lauch;

import kotlin.jvm.functions.Function0;

public final class LaunchFinishTask implements Function0<Object> {
    public static final LaunchFinishTask INSTANCE = new LaunchFinishTask();

    private LaunchFinishTask() {
    }

    @Override
    public final Object invoke() {
        LaunchActivity.access$4600();
        return null;
    }
}
