package com.quavafen.stepaward.module.lauch;

import unnamed.ln;

public final class LaunchFinishTask implements ln {
    public static final LaunchFinishTask INSTANCE = new LaunchFinishTask();

    private LaunchFinishTask() {
    }

    @Override
    public final Object invoke() {
        LaunchActivity.access$4600();
        return null;
    }
}
