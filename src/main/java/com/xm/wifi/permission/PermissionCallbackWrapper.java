/*
 * Wraps another PermissionCallback and adds toasts before forwarding each event. onBlocked always
 * shows one. onDenied shows one when its denied list is non-empty. onAllGranted and onGranted show
 * one when GPS is off. Every callback is forwarded to the delegate after any toast. A null
 * delegate is allowed, and then only the toasts appear.
 */
package com.xm.wifi.permission;

import androidx.annotation.NonNull;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Locale;

import unnamed.DeviceInfoHelper;

public class PermissionCallbackWrapper implements PermissionHelper.PermissionCallback {
    private final PermissionHelper.PermissionCallback delegate;

    /**
     * delegate may be null; each method checks it before forwarding.
     */
    public PermissionCallbackWrapper(PermissionHelper.PermissionCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onRationale(@NonNull List<String> permissions) {
        if (delegate != null) {
            delegate.onRationale(permissions);
        }
    }

    @Override
    public void onBlocked(long nextCheckTime, List<String> permissions) {
        String.format(
                Locale.CHINA,
                StringDecoder.decode(""),
                172800000000L
        );
        // The toast appears whatever nextCheckTime is, and that value is passed on to the delegate
        // unchanged.
        ToastUtils.showSingleToast(
                CommonApp.getInstance().getContext(),
                StringDecoder.decode("")
        );
        if (delegate != null) {
            delegate.onBlocked(nextCheckTime, permissions);
        }
    }

    @Override
    public void onAllGranted() {
        // Granted permissions do not mean location works, so GPS being off is reported even on
        // success.
        if (!DeviceInfoHelper.isGpsEnabled()) {
            ToastUtils.showSingleToast(
                    CommonApp.getInstance().getContext(),
                    StringDecoder.decode("")
            );
        }

        if (delegate != null) {
            delegate.onAllGranted();
        }
    }

    @Override
    public void onFinished() {
        if (delegate != null) {
            delegate.onFinished();
        }

        StringDecoder.decode("");
    }

    @Override
    public void onDenied(@NonNull List<String> deniedPermissions, @NonNull List<String> dontAskPermissions) {
        // A non-empty dontAskPermissions list alone never triggers this toast; only a non-empty
        // deniedPermissions list does.
        if (!deniedPermissions.isEmpty()) {
            ToastUtils.showSingleToast(
                    CommonApp.getInstance().getContext(),
                    StringDecoder.decode("")
            );
        }

        if (delegate != null) {
            delegate.onDenied(deniedPermissions, dontAskPermissions);
        }
    }

    @Override
    public void onGranted(@NonNull List<String> grantedPermissions) {
        // Same GPS check as onAllGranted, applied to each partial grant.
        if (!DeviceInfoHelper.isGpsEnabled()) {
            ToastUtils.showSingleToast(
                    CommonApp.getInstance().getContext(),
                    StringDecoder.decode("")
            );
        }

        if (delegate != null) {
            delegate.onGranted(grantedPermissions);
        }
    }
}
