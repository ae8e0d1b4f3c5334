/*
 * Starts withdrawals for the provider's caller. It checks the scene parameters held by
 * AdCoreFacade, makes sure the user has a bound WeChat or Ali account, and starts that login when
 * the account is missing. The actual request is then handed to a WithdrawOutsideController that
 * each provider builds once. The chained setters fail, success and withdrawId pass their values to
 * that controller and return this. fail also keeps the failure listener locally, so login
 * failures, which never reach the controller, go to the same listener.
 */
package com.xm.ark.support.functions.withdraw;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * description：提现实现方
 */
public final class WithdrawProvider implements IWithdraw, IParam {
    /**
     * Failure listener set by fail() and read by reportFailure; it is null before fail() is called
     * and after newRequest().
     */
    private ResultListener<WithdrawError> withdrawListener;
    /**
     * Holds the value returned by newRequest_2 on a controller built with the application context,
     * so it starts in a fresh request state.
     */
    private final WithdrawOutsideController outsideController;

    /**
     * Private, so instances come only from create(); AdCoreFacade.getApplication() must already be
     * available here.
     */
    private WithdrawProvider() {
        outsideController = new WithdrawOutsideController(AdCoreFacade.getApplication()).newRequest_2();
    }

    public static WithdrawProvider create() {
        return new WithdrawProvider();
    }

    /**
     * Reports login failures from the callbacks below; if no listener is set, the error is dropped
     * without notice.
     */
    void reportFailure(WithdrawError withdrawError) {
        if (withdrawListener != null) {
            withdrawListener.onResult(withdrawError);
        }
    }

    /**
     * Stores the listener both here and in the controller, so login errors and controller errors
     * reach the same callback.
     */
    @Override
    public IWithdraw fail(ResultListener<WithdrawError> failListener) {
        withdrawListener = failListener;
        outsideController.fail_2(failListener);
        return this;
    }

    /**
     * Clears the local listener, so fail() must be called again before login failures can be
     * reported.
     */
    @Override
    public IWithdraw newRequest() {
        outsideController.newRequest_2();
        this.withdrawListener = null;
        return this;
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> successListener) {
        outsideController.success_2(successListener);
        return this;
    }

    /**
     * Entry point for the WeChat login callback once authorization succeeds.
     */
    void doWithdraw() {
        outsideController.withdraw();
    }

    @Override
    public void withdraw() {
        // Preconditions: missing scene params, or an empty WeChat app id or secret, throw
        // NullPointerException before any login or network call.
        if (AdCoreFacade.getSceneParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AdCoreFacade.getSceneParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AdCoreFacade.getSceneParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        // Without bound WeChat info, login runs first; result code 0 continues to the withdrawal,
        // anything else reports the login's error message, or an empty one if the result is null.
        if (!userService.hasBindWxInfo()) {
            AdCoreFacade.loginWithWeChat(AdCoreFacade.getApplication(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        doWithdraw();
                    } else {
                        reportFailure(new WithdrawError(wxLoginResult == null ? "" : wxLoginResult.getErrMsg()));
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }
            });
        } else {
            outsideController.withdraw();
        }
    }

    /**
     * Same as the four-argument form with a null account id.
     */
    @Override
    public void customizeWithdrawApply(int withdrawType, double withdrawMoney, int withdrawScene) {
        this.customizeWithdrawApply(null, withdrawType, withdrawMoney, withdrawScene);
    }

    @Override
    public void customizeWithdrawApply(String accountId, int withdrawType, double withdrawMoney, int withdrawScene) {
        // The same WeChat configuration checks apply even when withdrawType selects the Ali path.
        if (AdCoreFacade.getSceneParams() == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AdCoreFacade.getSceneParams().getWxAppId())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (TextUtils.isEmpty(AdCoreFacade.getSceneParams().getWxSecret())) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        // Type 1 needs WeChat binding and type 2 needs Ali binding; any other value, for example
        // 3, returns without a request or a failure report.
        if (withdrawType == 1) {
            if (!userService.hasBindWxInfo()) {
                AdCoreFacade.loginWithWeChat(AdCoreFacade.getApplication(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            outsideController.customizeWithdrawApply(accountId, withdrawType, withdrawMoney, withdrawScene);
                        } else {
                            reportFailure(new WithdrawError(wxLoginResult == null ? "" : wxLoginResult.getErrMsg()));
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }
                });
            } else {
                outsideController.customizeWithdrawApply(accountId, withdrawType, withdrawMoney, withdrawScene);
            }
        } else if (withdrawType == 2) {
            if (!userService.hasBindAliInfo()) {
                // Ali login is started from the current top activity; success continues with the
                // same arguments, and failure passes the login's message to reportFailure.
                AdCoreFacade.authorizeAliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult result) {
                        outsideController.customizeWithdrawApply(accountId, withdrawType, withdrawMoney, withdrawScene);

                    }

                    @Override
                    public void onLoginFailure(String s) {
                        reportFailure(new WithdrawError(s));
                    }
                });
            } else {
                outsideController.customizeWithdrawApply(accountId, withdrawType, withdrawMoney, withdrawScene);
            }
        }
    }

    /**
     * Stores the id as a request parameter in the controller under a fixed decoded key.
     */
    @Override
    public IWithdraw withdrawId(int id) {
        outsideController.param(StringDecoder.decode(""), id);
        return this;
    }

    @Override
    public void withdrawTasks() {
        outsideController.withdrawTasks();
    }
}
