/*
 * Event for the seven-day sign-in double result; data is a SignInDoubleBean on success, otherwise
 * null.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 签到翻倍结果：0 开始，1 成功，2 失败
 */
public class ZjtxSignInDataEvent extends BaseEvent<SignInDoubleBean> {

    public ZjtxSignInDataEvent(int what) {
        this(what, null);
    }

    public ZjtxSignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
