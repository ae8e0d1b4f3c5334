package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.WxLoginResult;

/**
 * 微信登录结果回调
 */
public interface IWxLoginCallback {

    void onWxLoginAuthorizeResult(WxLoginResult result);
}
