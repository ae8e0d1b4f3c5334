/*
 * Receives the decision on blocking the app, and a later continue signal.
 */
package com.xm.ark.deviceActivate.operation;

public interface OperationCallback {
    void onResult(boolean interceptor);

    void onProceed();
}
