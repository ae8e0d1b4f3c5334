/*
 * Sets the status and navigation bar colours on an activity window and, from API 23, switches dark
 * status-bar icons on or off.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status and navigation bars (e.g. transparent) and picks dark or light status-bar icons.
 */
public class SystemBarUtils {

    public static void setTransparentBar(Activity activity, boolean darkIcons, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        // Translucent status must be cleared, and the window must draw the bar backgrounds, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag exists only from M. Below M, darkIcons is ignored and the
        // existing flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
