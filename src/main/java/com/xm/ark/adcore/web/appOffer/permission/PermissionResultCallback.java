/*
 * Receives the outcome of a permission request: whether it succeeded and whether the user blocked
 * further prompts.
 */
package com.xm.ark.adcore.web.appOffer.permission;

public interface PermissionResultCallback {
    void onResult(Boolean success, Boolean neverAskAgain);
}
