/*
 * Process-wide singleton that shows a confirmation dialog before a permission request and reports
 * the outcome through Callback2. checkPermissions tries early exits first. It reports onGranted
 * when the app disables the dialog or PermissionHelper.isOnSettingsPage() is true. It reports
 * onDenied with a toast when the location tip, or any listed permission, was refused within the
 * timeout. Otherwise it builds a non-cancelable dialog on the top activity. handleResults passes
 * refused lists to PermissionHelper.showTips, and createRequest starts a PermissionRequest
 * builder.
 */
package com.xm.wifi.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PermissionDialogManager {
    private static PermissionDialogManager instance;
    /**
     * Kept so that a second checkPermissions call while the dialog is showing does not stack
     * another dialog.
     */
    private AlertDialog dialog;

    public static PermissionDialogManager getInstance() {
        if (instance == null) {
            instance = new PermissionDialogManager();
        }
        return instance;
    }

    public void checkPermissions(@NonNull Callback2 callback, long timeout, String... permission) {
        if (!CommonApp.getInstance().isPermissionDialogEnabled() || PermissionHelper.isOnSettingsPage()) {
            callback.onGranted();
            return;
        }

        // The location tip block is tested before the individual permissions, so it decides the
        // result even when none of them was refused.
        if (PermissionHelper.isTipBlocked(PermissionHelper.PermissionTips.LOCATION, timeout)) {
            callback.onDenied();
            ToastUtils.showSingleToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
            return;
        }

        // The first permission refused within the timeout ends the check; the rest are not
        // examined.
        for (String p : permission) {
            if (PermissionHelper.isDeniedWithinTimeout(p, timeout)) {
                callback.onDenied();
                ToastUtils.showSingleToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
                return;
            }
        }

        Activity topActivity = ActivityUtils.getTopActivity();
        // With no top activity, or with a dialog already showing, the method returns without
        // invoking any callback, so the caller gets no result for this call.
        if (topActivity == null || dialog != null && dialog.isShowing()) {
            return;
        }
        // Because the dialog cannot be cancelled, back presses and outside taps do not close it,
        // and a result arrives only through one of the two buttons.
        dialog = new AlertDialog.Builder(topActivity)
                .setCancelable(false)
                .setMessage(StringDecoder.decode(""))
                .setPositiveButton(StringDecoder.decode(""), (dialogInterface, which) -> {
                    callback.onConfirm();
                    dialogInterface.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                })
                .setNegativeButton(StringDecoder.decode(""), (dialogInterface, which) -> {
                    PermissionHelper.recordNegativeChoice();
                    callback.onDenied();
                    dialogInterface.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                })
                .create();

        dialog.show();
    }

    public void handleResults(@NonNull List<String> granted, @NonNull List<String> permanentlyDenied, @NonNull List<String> deniedList) {
        if (PermissionHelper.isEmptyList(granted)) {
            return;
        }

        // If isEmptyList reports either list as empty, each list that has items gets tips. If
        // neither is empty, only permanentlyDenied gets tips. For example, permanentlyDenied [A]
        // with deniedList [B] shows tips for A only.
        if (PermissionHelper.isEmptyList(permanentlyDenied) || PermissionHelper.isEmptyList(deniedList)) {
            if (permanentlyDenied.size() > 0) {
                PermissionHelper.showTips(permanentlyDenied);
            }
            if (deniedList.size() > 0) {
                PermissionHelper.showTips(deniedList);
            }
        } else if (permanentlyDenied.size() > 0) {
            PermissionHelper.showTips(permanentlyDenied);
        } else if (deniedList.size() > 0) {
            PermissionHelper.showTips(deniedList);
        }
    }

    /**
     * The request does nothing until request(activity) is called, usually after setCallback and
     * any optional setters.
     */
    public PermissionRequest createRequest(String... permissions) {
        return new PermissionRequest().setPermissions(permissions);
    }

    /**
     * onGranted means no dialog was needed, onConfirm means the user accepted the dialog, and
     * onDenied covers a refusal or a recent block.
     */
    public interface Callback2 {
        void onGranted();

        void onConfirm();

        void onDenied();
    }
}
