/*
 * Keeps a single guide-finished flag in MmkvStore. The flag reads false until setFinishGuide
 * stores true, and nothing here ever sets it back to false.
 */
package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.MmkvStore;

/**
 * 新手引导奖励：是否已完成引导
 */
public class GuideRewardUtils {
    private static final String KEY_FINISH_GUIDE = "finish_guide";

    public static boolean isFinishGuide() {
        return MmkvStore.getBoolean(KEY_FINISH_GUIDE, false);
    }

    public static void setFinishGuide() {
        MmkvStore.putBoolean(KEY_FINISH_GUIDE, true);
    }
}
