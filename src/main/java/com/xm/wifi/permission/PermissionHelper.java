/*
 * Runs a runtime permission request through PermissionRequest and reports the outcome to a
 * PermissionCallback. Before it does, it stamps each denied permission with the current time in
 * one SharedPreferences file. recordNegativeChoice writes its stamps into that same file under tip
 * names. So the timeout checks, the permanent-denial check and requestPermission all read and
 * write one key space. Every check that needs an Activity takes the top one from ActivityUtils at
 * call time. With none, it answers false or finishes at once.
 */
package com.xm.wifi.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.stepaward.base.utils.CommonApp;

import java.util.List;

/**
 * Asks for a group of runtime permissions and remembers each refusal (a denied permission, the
 * declined consent dialog) with its time, so that the callers ask again only after their timeout.
 * Permissions that stay denied are sent to the app's settings page.
 */
public class PermissionHelper {
    /**
     * Name of the preferences file. Each key is a permission string or a PermissionTips name, and
     * each value is a time in epoch milliseconds.
     */
    private static final String STORE = "wifi_permission";
    /**
     * Set by showTips and read by isOnSettingsPage; nothing in this class sets it back to false.
     */
    private static boolean sentToSettings;

    public enum PermissionTips {
        LOCATION
    }

    /**
     * Permissions that are asked for together in one request; LOCATION asks for fine and coarse
     * location at once.
     */
    public enum PermissionGroup {
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        final String[] permissions;

        PermissionGroup(String... permissions) {
            this.permissions = permissions;
        }
    }

    public interface PermissionCallback {
        void onRationale(@NonNull List<String> permissions);

        void onBlocked(long nextCheckTime, List<String> permissions);

        void onAllGranted();

        void onFinished();

        void onDenied(@NonNull List<String> deniedPermissions, @NonNull List<String> dontAskPermissions);

        void onGranted(@NonNull List<String> grantedPermissions);
    }

    /**
     * Opened from the app context on every call, so it works without an Activity.
     */
    private static SharedPreferences store() {
        return CommonApp.getInstance().getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as 0 and counts as never refused. Example: stamped at 1000 with timeout
     * 5000, a check at 4000 gives 3000 < 5000, so true; a check at 7000 gives 6000, so false. A
     * timeout of 0 or less is never within.
     */
    private static boolean within(String key, long timeout) {
        long at = store().getLong(key, 0L);
        return at > 0 && System.currentTimeMillis() - at < timeout;
    }

    /** True while the user is away on the settings page that showTips opened. */
    public static boolean isOnSettingsPage() {
        return sentToSettings && !AppUtils.isAppForeground();
    }

    public static boolean isTipBlocked(PermissionTips tips, long timeout) {
        return within(tips.name(), timeout);
    }

    public static boolean isDeniedWithinTimeout(String permission, long timeout) {
        return within(permission, timeout);
    }

    /**
     * Always stamps the LOCATION tip, whichever dialog was declined, so isTipBlocked(LOCATION, t)
     * turns true for the next t milliseconds.
     */
    public static void recordNegativeChoice() {
        store().edit().putLong(PermissionTips.LOCATION.name(), System.currentTimeMillis()).apply();
    }

    public static boolean isEmptyList(List<String> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Does nothing for a null or empty list. Otherwise it records the trip before opening the
     * settings page, which isOnSettingsPage needs in order to answer true.
     */
    public static void showTips(List<String> permissions) {
        if (!isEmptyList(permissions)) {
            sentToSettings = true;
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * True as soon as one permission wants a rationale; an empty list or a missing top Activity
     * gives false.
     */
    public static boolean isRationaleNeeded(List<String> permissions) {
        Activity activity = ActivityUtils.getTopActivity();
        for (String permission : permissions) {
            if (activity != null && shouldShowRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Denied before and no longer shown a rationale: the system will not ask again. */
    public static boolean isPermanentlyDenied(List<String> permissions) {
        Activity activity = ActivityUtils.getTopActivity();
        for (String permission : permissions) {
            if (store().contains(permission) && activity != null && !shouldShowRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only that a stamp exists, not its age, so one denial at any time makes this true
     * while the key stays in the store.
     */
    public static boolean hasTimeoutDenied(List<String> permissions) {
        for (String permission : permissions) {
            if (store().contains(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * If the top Activity is missing or is not a FragmentActivity, the callback gets only
     * onFinished. Otherwise the request runs and each result is relayed through the wrapper.
     */
    public static void requestPermission(PermissionCallback callback, PermissionGroup group) {
        PermissionCallback target = new PermissionCallbackWrapper(callback);
        Activity activity = ActivityUtils.getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            target.onFinished();
            return;
        }
        new PermissionRequest().setPermissions(group.permissions).setCallback(new PermissionResultCallback() {
            @Override
            public void onShowRationale(List<String> showRationalePermissions) {
                target.onRationale(showRationalePermissions);
            }

            @Override
            public void onFinished(boolean allGranted, List<String> grantedList, List<String> deniedList,
                                   List<String> deniedListWithDontAskAgain) {
                // Stamps are written before any callback runs. Because apply updates the in-memory
                // values at once, a callback that calls isDeniedWithinTimeout already sees this
                // denial. Stamps of permissions granted now are left in place.
                SharedPreferences.Editor editor = store().edit();
                for (String permission : deniedList) {
                    editor.putLong(permission, System.currentTimeMillis());
                }
                editor.apply();
                // Order of calls: onAllGranted, or onDenied if anything was denied; then onGranted
                // for a non-empty granted list; onFinished always comes last. A partly granted
                // request therefore gets both onDenied and onGranted.
                if (allGranted) {
                    target.onAllGranted();
                } else if (!deniedList.isEmpty()) {
                    target.onDenied(deniedList, deniedListWithDontAskAgain);
                }
                if (!grantedList.isEmpty()) {
                    target.onGranted(grantedList);
                }
                target.onFinished();
            }

            @Override
            public void onAlreadyGranted(List<String> alreadyGrantedPermission) {
                target.onGranted(alreadyGrantedPermission);
            }

            @Override
            public void onNeedRequest(List<String> needRequestPermission) {
            }
        }).request((FragmentActivity) activity);
    }
}
