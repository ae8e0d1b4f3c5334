/*
 * Builds the list of permissions still to fix on this device by asking PermissionFixer for the
 * status of each known type. Each entry is named from a string table indexed like the type table.
 * It also decides, from brand and type, whether the vivo guide applies.
 */
package com.test.rommatch.util;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixer;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

/**
 * 本机需要的权限：类型、名称和当前状态。
 */
public final class PermissionChecker {
    private static final int[] TYPES = {1, 2, 3, 31, 32, 100};
    /**
     * Parallel to TYPES: NAMES[i] names TYPES[i], so both arrays must change together.
     */
    private static final int[] NAMES = {R.string.rommatch_permission_1, R.string.rommatch_permission_2,
            R.string.rommatch_permission_3, R.string.rommatch_permission_31, R.string.rommatch_permission_32,
            R.string.rommatch_permission_100};
    private static final int[] VIVO_TYPES = {1, 3, 32, 100};

    private PermissionChecker() {
    }

    public static boolean shouldUseVivoGuide(int authType) {
        if (!RomChecker.isVivo()) {
            return false;
        }
        // For example, type 32 on a vivo or iqoo device gives true and type 2 gives false; any
        // type on another brand gives false.
        for (int type : VIVO_TYPES) {
            if (type == authType) {
                return true;
            }
        }
        return false;
    }

    public static String getCurrentPage() {
        return PageTracker.getCurrentPage();
    }

    /** 还没开启的权限。 */
    public static ArrayList<AutoPermission> getCurrentPermissions() {
        Context context = ThemeConfig.getInstance().getContext();
        ArrayList<AutoPermission> list = new ArrayList<>();
        for (int type : TYPES) {
            // Keeps each type the fixer does not report as 3, in TYPES order.
            if (PermissionFixer.getPermissionStatus(context, type, 1) != 3) {
                list.add(createPermission(type));
            }
        }
        return list;
    }

    public static AutoPermission createPermission(int type) {
        String name = "";
        // A type not in TYPES keeps the empty name.
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                name = ThemeConfig.getInstance().getContext().getString(NAMES[i]);
            }
        }
        AutoPermission permission = new AutoPermission(type, name);
        permission.setStatus(3);
        return permission;
    }
}
