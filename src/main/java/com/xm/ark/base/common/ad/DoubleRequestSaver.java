/*
 * Hands a double-reward request from the code that opens a reward dialog to the dialog, through
 * one static slot.
 */
package com.xm.ark.base.common.ad;

/**
 * 暂存下一个奖励弹窗要用的翻倍请求
 */
public class DoubleRequestSaver {
    /**
     * Single shared slot, so each save replaces the previous request.
     */
    private static IGeneralDialogDoubleRequest sRequest;

    public static void save(IGeneralDialogDoubleRequest request) {
        sRequest = request;
    }

    /**
     * Reading does not clear the slot, so the same request stays until the next save; null if
     * nothing was saved.
     */
    public static IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
