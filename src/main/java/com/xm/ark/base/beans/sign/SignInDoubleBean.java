package com.xm.ark.base.beans.sign;

/**
 * 签到翻倍的答复
 */
public class SignInDoubleBean {
}
