/*
 * Reply of the red-packet reward claim, parsed into awardCoin; Lombok generates its accessors.
 */
package com.xm.ark.support.functions.wheel.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 红包奖励领取的答复：发放的金币
 */
@Data
public class WheelGetRedPacketReward implements Serializable {
    private int awardCoin;
}
