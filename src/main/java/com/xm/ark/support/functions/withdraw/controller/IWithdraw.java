/*
 * A withdrawal request built by chaining. fail and success return an IWithdraw, so the listeners
 * can be set in one expression. withdraw, withdrawTasks or a customizeWithdrawApply call then
 * sends the request.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 对外提现接口：newRequest() 开始一次请求，设好回调后发出
 */
public interface IWithdraw {

    IWithdraw fail(ResultListener<WithdrawError> failListener);

    IWithdraw success(ResultListener<JSONObject> successListener);

    IWithdraw newRequest();

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int withdrawType, double withdrawMoney, int withdrawScene);

    /**
     * Same as the overload above, with an explicit accountId added.
     */
    void customizeWithdrawApply(String accountId, int withdrawType, double withdrawMoney, int withdrawScene);
}
