/*
 * Reply bean with a single int flag; Lombok generates its accessors.
 */
package com.xm.ark.base.beans.sign;

import lombok.Data;

/**
 * 服务端答复：是否展示关闭广告（1 展示）
 */
@Data
public class SignInShowAdBean {
    private int isShow;
}
