/*
 * Stand-in for the proxy SDK's activity helper (com.alpha.io.util, not served): before onCreate a
 * host activity gets the same orientation fix as OrientationFixer gives.
 */
package com.alpha.io.util;

import android.app.Activity;

public class ActivityHelper {

    public static void beforeCreate(Activity activity) {
        OrientationFixer.fixActivityOrientation(activity);
    }
}
