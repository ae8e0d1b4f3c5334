/*
 * Builder holding the permissions, rationale, timeout and callback for one request.
 * request(activity) checks it and hands it to PermissionGuideOverrideActivity.start on the UI
 * thread, and start reads these fields directly. Setters return this so calls can be chained.
 */
package com.xm.wifi.permission;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

public class PermissionRequest {
    protected String rationale;
    /**
     * Zero, the default, turns off the recent-refusal checks in
     * PermissionGuideOverrideActivity.start.
     */
    protected long timeout;
    protected String[] permissions;
    /**
     * May stay null; start checks it before every callback.
     */
    protected PermissionResultCallback callback;

    private void requestPermissions(FragmentActivity activity) {
        PermissionGuideOverrideActivity.start(activity, this);
    }

    // 链式调用构造方法
    public PermissionRequest setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest setCallback(PermissionResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequest setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        // The varargs array is stored as passed, so later changes the caller makes to it are seen.
        this.permissions = permissions;
        return this;
    }

    public void request(FragmentActivity activity) {
        // A missing or empty permission array, or a null activity, ends the call silently with no
        // callback.
        if (this.permissions == null || this.permissions.length <= 0) {
            StringDecoder.decode("");
            return;
        }
        if (activity == null) {
            StringDecoder.decode("");
            return;
        }
        String message = StringDecoder.decode("") + Thread.currentThread().getName();
        // runOnUiThread runs at once on the main thread and posts otherwise, so start runs on the
        // main thread in both cases.
        ThreadUtils.runOnUiThread(() -> requestPermissions(activity));
    }
}
