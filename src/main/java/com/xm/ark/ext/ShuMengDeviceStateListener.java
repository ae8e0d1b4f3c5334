/*
 * Callback for a device-state lookup, reporting success, a state code and extra text.
 */
package com.xm.ark.ext;

/**
 * 数盟设备状态查询结果：是否查到、设备状态码、附加信息
 */
public interface ShuMengDeviceStateListener {

    void onDeviceStateResult(boolean success, int deviceState, String info);
}
