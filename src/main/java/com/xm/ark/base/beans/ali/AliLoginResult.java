/*
 * Holds the user id returned by Alipay authorization, with Lombok accessors.
 */
package com.xm.ark.base.beans.ali;

import lombok.Data;

/**
 * 支付宝授权结果
 */
@Data
public class AliLoginResult {
    private String aliUserId;
}
