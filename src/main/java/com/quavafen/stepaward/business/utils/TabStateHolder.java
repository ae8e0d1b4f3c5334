/*
 * Static, process-wide tab state for the home screen that any class can read or write, with
 * reset() to clear it.
 */
package com.quavafen.stepaward.business.utils;

/**
 * 首页 tab 状态：奖励数、福利 tab 与次级 tab 是否可见
 */
public class TabStateHolder {
    public static int rewardCount;
    public static boolean fuliTabVisible;
    public static boolean secondaryTabVisible;
    /**
     * This starts true and is left untouched by reset(), unlike the other three fields.
     */
    public static boolean active = true;

    public static void reset() {
        rewardCount = 0;
        fuliTabVisible = false;
        secondaryTabVisible = false;
    }
}
