/*
 * Callback that receives only the prejudge result, the base bean without the activation fields.
 */
package com.xm.ark.deviceActivate;

public interface DeviceActivateCallback {

    void onPrejudgeResult(PrejudgeNatureBean bean);
}
