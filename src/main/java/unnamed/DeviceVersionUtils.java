package unnamed;

import android.os.Build;

// 用于检查设备版本的工具类，通过 SDK 版本号判断是否支持特定功能
// Tool class for checking device version, determines whether specific features are supported based on the SDK version number
public class DeviceVersionUtils {

    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isModernApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isWpsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isCompatibilityMode() {
        // Always false
        return false;
    }
}
