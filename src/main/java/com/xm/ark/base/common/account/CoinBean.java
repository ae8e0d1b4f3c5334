/*
 * Plain Lombok bean holding a coin total and the coins earned today.
 */
package com.xm.ark.base.common.account;

import lombok.Data;

@Data
public class CoinBean {
    private int coin;
    private int todayCoin;
}
