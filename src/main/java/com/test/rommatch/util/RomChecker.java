/*
 * Classifies the device by comparing the lower-cased brand from RomInfo with fixed brand lists;
 * the other checks reuse those four results.
 */
package com.test.rommatch.util;

import android.os.Build;

/**
 * 按品牌判断 ROM：OPPO、华为、vivo 与 MIUI（定制 ROM）有各自的引导页，其余不支持自动修复。
 */
public final class RomChecker {
    private RomChecker() {
    }

    private static boolean isBrand(String... brands) {
        String brand = RomInfo.getBrand();
        for (String b : brands) {
            // Exact match only, so a brand not spelled exactly as listed falls through to
            // unsupported.
            if (b.equals(brand)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOppo() {
        return isBrand("oppo", "realme", "oneplus");
    }

    public static boolean isHuawei() {
        return isBrand("huawei", "honor");
    }

    public static boolean isVivo() {
        return isBrand("vivo", "iqoo");
    }

    public static boolean isCustomRom() {
        return isBrand("xiaomi", "redmi");
    }

    public static boolean shouldFixTask() {
        return isVivo();
    }

    public static boolean isUnsupported() {
        return !isOppo() && !isHuawei() && !isVivo() && !isCustomRom();
    }

    public static boolean isSpecialRom() {
        return isHuawei();
    }

    public static boolean isGuideRom() {
        return isCustomRom();
    }

    public static boolean isSupportedVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True only for a listed brand on API level 23 (M) or higher; a vivo phone on API 22 gives
     * false.
     */
    public static boolean isSupportedModel() {
        return !isUnsupported() && isSupportedVersion();
    }
}
