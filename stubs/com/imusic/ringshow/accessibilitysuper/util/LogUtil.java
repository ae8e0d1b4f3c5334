// Stand-in for the accessibility auto-permission SDK (com.imusic.ringshow.accessibilitysuper, not served):
// its log helper. Called members only.
package com.imusic.ringshow.accessibilitysuper.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
