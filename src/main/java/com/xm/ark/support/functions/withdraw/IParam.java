/*
 * Starts a withdrawal by choosing its id and returns the request to continue configuring.
 */
package com.xm.ark.support.functions.withdraw;

import com.xm.ark.support.functions.withdraw.controller.IWithdraw;

/**
 * 提现请求的参数
 */
public interface IParam {
    IWithdraw withdrawId(int id);
}
