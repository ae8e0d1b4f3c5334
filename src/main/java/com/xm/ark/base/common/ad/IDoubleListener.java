/*
 * Callback for the outcome of a double-reward request: the reward value on success or a message on
 * failure.
 */
package com.xm.ark.base.common.ad;

/**
 * 奖励翻倍请求的结果
 */
public interface IDoubleListener {

    void onSuccess(int rewardValue);

    void onFail(String msg);
}
