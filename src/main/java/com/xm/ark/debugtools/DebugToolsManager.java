/*
 * Process-wide singleton that gathers pages into a pending DebugMenu and shows it once; after show
 * the menu is dropped, so the next addModel starts a fresh menu.
 */
package com.xm.ark.debugtools;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModel;

/**
 * 打开调试菜单的一页（每次 show 后清空）
 */
public class DebugToolsManager {
    private static DebugToolsManager instance;
    private final Context context;
    private DebugMenu menu;

    private DebugToolsManager(Context context) {
        // The application context is kept so the singleton never holds an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DebugToolsManager getInstance(Context context) {
        if (instance == null) {
            instance = new DebugToolsManager(context);
        }
        return instance;
    }

    public DebugToolsManager addModel(DebugModel model) {
        if (menu == null) {
            menu = new DebugMenu(context);
        }
        menu.addDebugModel(model);
        return this;
    }

    public void show() {
        // Calling show with no pages added since the last show does nothing.
        if (menu != null) {
            menu.show();
            menu = null;
        }
    }
}
