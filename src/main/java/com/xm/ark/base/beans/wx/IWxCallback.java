/*
 * WeChat callbacks for login and authorization. Raw responses go to WxCallbackDefaults, which
 * ignores them, so implementers only need the two result methods.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信授权、登录回调
 */
public interface IWxCallback {

    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    default void onResp(BaseResp baseResp) {
        WxCallbackDefaults.onResp(this, baseResp);
    }
}
