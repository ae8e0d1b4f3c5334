/*
 * Holds one int coin amount, which stays 0 until set.
 */
package com.quavafen.stepaward.business.net.bean.guide;

/**
 * 新手引导奖励
 */
public class GuideRewardInfo {
    private int coin;

    public int getCoin() { return coin; }
    public void setCoin(int coin) { this.coin = coin; }
}
