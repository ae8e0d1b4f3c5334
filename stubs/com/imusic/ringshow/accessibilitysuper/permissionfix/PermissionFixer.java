// Stand-in for the accessibility auto-permission SDK (com.imusic.ringshow.accessibilitysuper, not served):
// the state of the permissions it repairs. Status 3 is "on". The float window (type 1) is read from the
// system; the ROM-only switches (the other types), which no Android API shows, keep the state that the
// last repair reported (AccessibilityHelper.updateStatus). Called members only.
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.provider.Settings;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionFixer {
    /** The permission types that the repair knows. */
    static final List<Integer> TYPES = Arrays.asList(1, 2, 3, 31, 32, 100);

    private PermissionFixer() {
    }

    public static int getPermissionStatus(Context context, int type, int source) {
        boolean on;
        if (type == 1) {
            on = context != null && Settings.canDrawOverlays(context);
        } else {
            on = AccessibilityHelper.getInstance().getStatus(type) == 1;
        }
        return on ? 3 : 1;
    }

    /** Drops, in place, the permissions whose type the repair does not know. */
    public static ArrayList<AutoPermission> filterPermissions(ArrayList<AutoPermission> permissions) {
        for (int i = permissions.size() - 1; i >= 0; i--) {
            if (!TYPES.contains(permissions.get(i).getType())) {
                permissions.remove(i);
            }
        }
        return permissions;
    }
}
