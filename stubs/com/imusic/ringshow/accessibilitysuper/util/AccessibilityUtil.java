// Stand-in for the accessibility auto-permission SDK (com.imusic.ringshow.accessibilitysuper, not served):
// whether the app's accessibility service is switched on in the system settings. Called members only.
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.provider.Settings;

public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    public static boolean isServiceEnabled(Context context) {
        if (context == null) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName() + "/");
    }
}
