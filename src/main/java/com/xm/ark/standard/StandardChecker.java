/*
 * Builds a one-line text with the current compliance mode number from StandardConfig.
 */
package com.xm.ark.standard;

/**
 * 自检页中的合规信息
 */
public class StandardChecker {

    public static String getCheckInfo() {
        return "standard mode: " + StandardConfig.getMode();
    }
}
