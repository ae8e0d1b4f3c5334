/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these fields.
 */
package com.xm.ark.base.wx;

import lombok.Data;

/**
 * 微信信息绑定到账户的结果
 */
@Data
public class WxBindResult {
    private boolean success;
    private int code;
    private String msg;
}
