/*
 * Service for WeChat login authorization and payment. The from value passed in is handed back
 * through notifyOnResp and notifyResult, so the matching callback can be found.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 微信授权登录与支付
 */
public interface IWeChatService extends IModuleService {

    void callWxLoginAuthorize(Context context, int from, IWxCallback callback);

    void setWebWxLoginCallback(IWxCallback callback);

    void notifyOnResp(int from, BaseResp resp);

    void notifyResult(int from, WxLoginResult loginResult);

    void pay(Context context, String payParams, IWXPayCallBack callBack);
}
