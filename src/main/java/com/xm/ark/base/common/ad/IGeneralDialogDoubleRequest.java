/*
 * Supplied by whoever opens the reward dialog, which calls doRequest and waits for the listener.
 */
package com.xm.ark.base.common.ad;

/**
 * 通用奖励弹窗的翻倍请求（由打开弹窗的一方提供）
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
