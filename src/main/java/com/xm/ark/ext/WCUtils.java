/*
 * Static checks on the device environment: SIM readiness through PhoneUtils, and whether ADB is
 * enabled in global settings.
 */
package com.xm.ark.ext;

import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.PhoneUtils;

/**
 * 设备环境：SIM 卡、USB 调试
 */
public class WCUtils {

    public static boolean isSimCardReady() {
        return PhoneUtils.isSimCardReady();
    }

    public static boolean isUSBDebugSetting(Context context) {
        // A missing setting reads as 0, which counts as disabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }
}
