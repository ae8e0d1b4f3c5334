/*
 * Callback that receives a device activation result bean.
 */
package com.xm.ark.deviceActivate;

public interface ActivateCallback {

    void onActivateResult(DeviceActivateBean bean);
}
