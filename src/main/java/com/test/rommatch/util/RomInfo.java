/*
 * Null-safe reads of the Build brand and model.
 */
package com.test.rommatch.util;

import android.os.Build;

import java.util.Locale;

public final class RomInfo {
    private RomInfo() {
    }

    public static String getBrand() {
        // Locale.ROOT keeps lower-casing independent of the device language, so RomChecker's
        // lowercase lists match.
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
