/*
 * Builds a one-off debug menu from pages added in a chain and shows it; each with call wraps a new
 * menu, so pages never carry over between uses.
 */
package com.xm.ark.debugtools;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModel;

/**
 * 直接打开一页或几页调试项
 */
public class DebugPageManager {
    private final DebugMenu menu;

    private DebugPageManager(Context context) {
        menu = new DebugMenu(context);
    }

    public static DebugPageManager with(Context context) {
        return new DebugPageManager(context);
    }

    public DebugPageManager appendPage(DebugModel model) {
        menu.addDebugModel(model);
        return this;
    }

    public void show() {
        menu.show();
    }
}
