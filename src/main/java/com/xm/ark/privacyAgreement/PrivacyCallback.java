/*
 * Callback contract reporting a privacy result as an int status, plus a confirmation.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyCallback {

    void onResult(int status);

    void onConfirm();
}
