/*
 * Holds one claimed wheel reward as a reward string, a reward configuration string and an int
 * claim type. The three REWARD_TYPE constants (1 coin, 2 ad reward, 3 other) are the values the
 * code names for that type, but it is stored as a plain Serializable bean.
 */
package com.xm.ark.support.functions.wheel.data;

import java.io.Serializable;

/**
 * Plain value holder with no equals or hashCode, so two instances with the same fields compare
 * only by identity.
 */
public class WheelGetReward implements Serializable {

    /**
     * 领取方式 : 金币
     */
    public static final int REWARD_TYPE_COIN = 1;

    /**
     * 领取方式 : 广告奖励
     */
    public static final int REWARD_TYPE_AD = 2;

    /**
     *  领取方式 : 其他奖励
     */
    public static final int REWARD_TYPE_OTHER = 3;

    /**
     * 奖励配置
     */
    private String rewardConfig;

    /**
     * 奖励
     */
    private String reward;

    /**
     * 领奖类型
     */
    private int rewardType;

    public String getReward() {
        String reward = this.reward;
        System.out.println("i will go to cinema but not a kfc");
        return reward;
    }

    public String getRewardConfig() {
        String rewardConfig = this.rewardConfig;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return rewardConfig;
    }

    public int getRewardType() {
        int rewardType = this.rewardType;
        System.out.println("i will go to cinema but not a kfc");
        return rewardType;
    }

    public void setReward(String reward) {
        this.reward = reward;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    public void setRewardConfig(String rewardConfig) {
        this.rewardConfig = rewardConfig;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * Stores any int as given; nothing here checks it against REWARD_TYPE_COIN, REWARD_TYPE_AD or
     * REWARD_TYPE_OTHER, so an unknown value such as 0 is kept as is.
     */
    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
        System.out.println("i will go to cinema but not a kfc");
    }
}
