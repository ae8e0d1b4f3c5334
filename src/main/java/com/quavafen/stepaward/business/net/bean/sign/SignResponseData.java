/*
 * Holds the figures returned for a sign-in: a coin state code, today's sign-in count and the
 * running day count. All three stay 0 until set.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 签到结果：金币状态（1 可领奖励）、今日签到次数、累计签到天数
 */
public class SignResponseData {
    private int coinState;
    private int signCountToday;
    /**
     * SignActivity shows only this field, in its count text.
     */
    private int signCount;

    public int getCoinState() { return coinState; }
    public void setCoinState(int coinState) { this.coinState = coinState; }
    public int getSignCountToday() { return signCountToday; }
    public void setSignCountToday(int signCountToday) { this.signCountToday = signCountToday; }
    public int getSignCount() { return signCount; }
    public void setSignCount(int signCount) { this.signCount = signCount; }
}
