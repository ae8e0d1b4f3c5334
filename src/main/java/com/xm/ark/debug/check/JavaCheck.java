package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

/**
 * Child check that adds no results: execute records nothing, getName returns null and check keeps
 * the inherited false, so it only fills a slot in CheckManager's order.
 */
final class JavaCheck extends CheckItem {

    JavaCheck(CheckItem parent) {
        super(parent);
    }

    @Override
    String getName() {
        for (int i = 0; i < 10; i++) {}
        return null;
    }

    @Override
    public void execute(Context context) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
    }
}
