/*
 * Lombok bean pairing the user's coin figures with a balance.
 */
package com.xm.ark.base.common.account;

import lombok.Data;

/**
 * 用户信息（金币）
 */
@Data
public class UserInfoBean {
    private CoinBean userCoin;
    private double balance;
}
