/*
 * Singleton of device lookups used for activation: the Android ID through Machine, the build
 * fingerprint, and whether any listed package is installed.
 */
package com.xm.ark.deviceActivate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.device.Machine;

import java.util.List;

/**
 * 激活上报用的设备标识、设备指纹与已装应用匹配
 */
public class DeviceIdentifierHolder {
    private static final DeviceIdentifierHolder INSTANCE = new DeviceIdentifierHolder();

    public static DeviceIdentifierHolder getInstance() {
        return INSTANCE;
    }

    public String getIdentifier() {
        Context context = BaseApplicationProxy.getContext();
        // Without an application context the identifier is the empty string rather than null.
        return context != null ? Machine.getAndroidId(context) : "";
    }

    public String getFingerprint() {
        return Build.FINGERPRINT;
    }

    /**
     * 列表中任一应用已安装
     */
    public boolean containsAnyPackage(List<String> packageNames) {
        Context context = BaseApplicationProxy.getContext();
        if (context == null || packageNames == null) {
            return false;
        }
        // Stops at the first package the PackageManager knows; a missing one throws
        // NameNotFoundException and the loop moves on, so an empty or all-missing list gives
        // false.
        for (String name : packageNames) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
