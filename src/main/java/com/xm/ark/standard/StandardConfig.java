/*
 * Static holder of the compliance mode, which starts at 0 until setMode is called.
 */
package com.xm.ark.standard;

/**
 * 合规模式（0 为标准模式）
 */
public class StandardConfig {
    private static int sMode;

    public static void setMode(int mode) {
        sMode = mode;
    }

    public static int getMode() {
        return sMode;
    }
}
