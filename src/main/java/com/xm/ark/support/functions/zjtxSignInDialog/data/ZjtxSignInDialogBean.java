package com.xm.ark.support.functions.zjtxSignInDialog.data;

import com.xm.ark.base.beans.sign.SignInDialogBean;

/**
 * 七天签到弹窗（新用户）的配置：与签到弹窗的配置相同
 */
public class ZjtxSignInDialogBean extends SignInDialogBean {
}
