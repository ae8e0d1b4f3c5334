/*
 * Combines a live grant check against the application context with a stored per-permission flag in
 * MmkvStore, keyed by a fixed prefix plus the permission name.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.MmkvStore;

/** Whether a permission is granted, and whether the app has asked for it before (it asks once). */
public class PermissionRequestRecord {
    private static final String KEY_PREFIX = "permission_requested_";

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canRequest(String permission) {
        // True until recordRequest has run for this name. The flag is never cleared here, so it
        // stays false across restarts once set.
        return !MmkvStore.getBoolean(KEY_PREFIX + permission, false);
    }

    public static void recordRequest(String permission) {
        MmkvStore.putBoolean(KEY_PREFIX + permission, true);
    }

    public static void recordPermissionRequest(String permission) {
        recordRequest(permission);
    }
}
