/*
 * Gives the application a new, empty DebugMenu to fill and show.
 */
package com.xm.ark.debugtools;

import android.app.Application;

public class DebugTools {

    public static DebugMenu create(Application application) {
        return new DebugMenu(application);
    }
}
