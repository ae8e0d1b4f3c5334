/*
 * Event for the seven-day dialog's close-ad query; data is a SignInShowAdBean on success,
 * otherwise null.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 关闭广告是否展示的查询结果：0 开始，1 成功（带数据），2 失败
 */
public class ZjtxSignInShowAdEvent extends BaseEvent<SignInShowAdBean> {

    public ZjtxSignInShowAdEvent(int what) {
        this(what, null);
    }

    public ZjtxSignInShowAdEvent(int what, SignInShowAdBean data) {
        super(what, data);
    }
}
