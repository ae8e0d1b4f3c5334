/*
 * Runs WeChat login authorization and WeChat Pay requests, and hands each outcome to a registered
 * callback. A login call first files its callback in one of two lists by its from value. It can
 * then answer at once, from stored bound user info or with a failure when the install check fails;
 * otherwise it sends a SendAuth request and stores from in WXEntryActivity.tempFrom. Responses
 * come back through notifyOnResp and notifyResult, which pass them to the callback
 * CallbackSelector picks for that from value. Payment keeps one pending IWXPayCallBack in a field,
 * which a later pay call replaces and a pay-type response consumes and clears.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 微信服务
 */
@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {
    /**
     * Callbacks from login calls whose from is not 1. mSelector holds this same list instance, so
     * entries added later are visible to it; this class only ever adds to it.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * Callbacks from login calls with from == 1, shared with mSelector in the same way.
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();

    /**
     * Forwards to whatever target setWebWxLoginCallback installed, and is handed to mSelector as a
     * third routing target.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
    /**
     * Field initializers run in declaration order, so both lists and the proxy already exist when
     * the selector is built. Its select(from) returns the IWxCallback that results for that from
     * value are given to.
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * Pending payment callback. pay sets it only when the request is actually sent, and it is
     * cleared after a pay response is delivered or when sendReq fails.
     */
    private IWXPayCallBack mIWXPayCallback;

    @Override
    public void callWxLoginAuthorize(Context context, int from, IWxCallback iLoginCallback) {
        // from 1 uses the login list, and any other value (for example 2 from toFrom) uses the web
        // list. Registration happens before the early returns below, so even callers answered at
        // once stay in the list.
        if (from == 1) {
            mLoginCallbackList.add(iLoginCallback);
        } else {
            mWebCallback.add(iLoginCallback);
        }


        // Assumes an IUserService is registered with ModuleService.
        IUserService userService = ModuleService.getService(IUserService.class);

        // A user with bound WeChat info is answered at once from the stored data without
        // contacting WeChat. If the stored info is null, the normal flow continues.
        if (userService.hasBindWxInfo()) {
            WxUserLoginResult userLoginResult = userService.getWxUserInfo();
            if (userLoginResult != null) {
                notifySuccess(from, userLoginResult);
                for (int i = 0; i < 10; i++) {}
                return;
            }
        }

        // When the app named by the decoded package string is not installed, a result with code -1
        // goes out through the same routing as a real response.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
            result.getErrMsg();
            notifyResult(from, result);
            for (int i = 0; i < 10; i++) {}
            return;
        }

        String appId = AdCoreFacade.getSceneParams().getWxAppId();
        // The third argument turns on signature checking for this API instance.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        SendAuth.Req req = new SendAuth.Req();

        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");

        // sendReq only starts authorization; the login outcome does not come back from this call.
        api.sendReq(req);

        // One static value is held, so each call overwrites the from value left by the previous
        // caller.
        WXEntryActivity.tempFrom = from;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Turns the stored WxUserLoginResult into a successful WxLoginResult (code 0, hasBindBefore
     * true), mapping headImgUrl to iconUrl and weixinName to nickName, then routes it like any
     * other result.
     */
    private void notifySuccess(int from, WxUserLoginResult userLoginResult) {
        WxLoginResult loginResult = new WxLoginResult();
        loginResult.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(userLoginResult.getSex());
        userInfo.setIconUrl(userLoginResult.getHeadImgUrl());
        userInfo.setNickName(userLoginResult.getWeixinName());
        loginResult.setUserInfo(userInfo);
        loginResult.setAccessToken(userLoginResult.getAccessToken());
        loginResult.setUnionId(userLoginResult.getWeixinUnionId());
        loginResult.setOpenId(userLoginResult.getWeixinOpenId());
        loginResult.setHasBindBefore(true);
        StringDecoder.decode("");

        notifyResult(from, loginResult);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Route 1 maps to 1 and every other value maps to 2; for example, 0 gives 2 and 3 gives 2.
     */
    public static int toFrom(int loginRoute) {
        int route = loginRoute == 1 ? 1 : 2;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return route;
    }

    /**
     * Replaces the proxy's target; null makes the proxy drop web results.
     */
    @Override
    public void setWebWxLoginCallback(IWxCallback loginCallback) {
        mWebApplicationCallbackProxy.setIWxCallback(loginCallback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public void notifyOnResp(int from, BaseResp resp) {
        // A pay response is consumed here only while a pay callback is pending. A pay response
        // with no pending callback falls through to the selector below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            int code;
            String errMsg = StringDecoder.decode("");
            // Maps SDK codes to callback codes: ERR_OK to 0, user cancel to 1, ERR_COMM to 2, and
            // anything else to 3. For example, ERR_AUTH_DENIED gives code 3 and uses errStr when
            // that string is non-empty.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    errMsg = StringDecoder.decode("");
                    code = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    errMsg = StringDecoder.decode("");
                    code = 2;
                    break;
                default:
                    code = 3;
                    if (resp.errStr != null && !"".equals(resp.errStr)) {
                        errMsg = resp.errStr;
                    } else {
                        errMsg = StringDecoder.decode("");
                    }
                    break;
            }
            if (code == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(code, errMsg);
            }
            // Clearing the field lets the callback fire only once per payment.
            mIWXPayCallback = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }
        // Non-pay responses go to the callback chosen for this from value.
        mSelector.select(from).onResp(resp);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public void notifyResult(int from, WxLoginResult loginResult) {
        // A null result is replaced by a code -1 failure, so callbacks never receive null.
        if (loginResult == null) {
            loginResult = new WxLoginResult();
            loginResult.setResultCode(-1);
            loginResult.setErrMsg(StringDecoder.decode(""));
        }
        mSelector.select(from).onWxLoginAuthorizeResult(loginResult);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void pay(Context context, String wxpayResultFlowParam, IWXPayCallBack iwxPayCallBack) {
        // The payload is parsed before the install check, so a string fastjson cannot parse throws
        // even when the app is missing.
        AppWXPayBean wxpayBean = JSON.parseObject(wxpayResultFlowParam, AppWXPayBean.class);
        // This failure goes straight to the argument callback; the pending field is left
        // untouched.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            iwxPayCallBack.payFail(2, StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // The app id comes from the payment payload rather than the scene params, and signature
        // checking is off here, unlike login.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxpayBean.appid, false);
        int supportedAPI = api.getWXAppSupportAPI();
        // When the supported API value is below this threshold, no request is sent and code 2 is
        // reported.
        if (supportedAPI >= 0x22000001) {
            // The callback is stored before sendReq so that notifyOnResp can find it when the
            // response arrives.
            mIWXPayCallback = iwxPayCallBack;
            PayReq req = new PayReq();
            req.appId = wxpayBean.appid;
            req.partnerId = wxpayBean.partnerId;
            req.prepayId = wxpayBean.prepayId;
            // packageValue is filled from the bean's replacePackage field.
            req.packageValue = wxpayBean.replacePackage;
            req.nonceStr = wxpayBean.nonceStr;
            req.timeStamp = wxpayBean.timestamp;
            req.sign = wxpayBean.sign;

            // When sendReq returns false, no response will follow, so code 3 is reported here and
            // the pending callback is cleared.
            if (!api.sendReq(req)) {
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            iwxPayCallBack.payFail(2, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
