/*
 * Result of adding or subtracting coins; Lombok @Data generates its accessors.
 */
package com.xm.ark.support.functions.coin.bean;

import lombok.Data;

/**
 * 金币增减结果
 */
@Data
public class OperateCoinInfo {
    private double actualCoin;
}
