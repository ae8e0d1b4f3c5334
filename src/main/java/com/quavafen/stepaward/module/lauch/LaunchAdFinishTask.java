package com.quavafen.stepaward.module.lauch;

import unnamed.ln;

public final class LaunchAdFinishTask implements ln {
    public static final LaunchAdFinishTask INSTANCE = new LaunchAdFinishTask();

    private LaunchAdFinishTask() {
    }

    @Override
    public final Object invoke() {
        LaunchAdActivity.access$4300();
        return null;
    }
}
