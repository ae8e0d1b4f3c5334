/*
 * Stand-in for the proxy SDK's orientation fix (com.alpha.io.util, not served): Android 8.0 refuses a
 * fixed orientation on a translucent activity, so there the host activity's orientation is released.
 */
package com.alpha.io.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

public class OrientationFixer {

    public static void fixActivityOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
