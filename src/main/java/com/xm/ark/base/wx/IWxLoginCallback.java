/*
 * Host hook that starts a login which reports through the listener, and returns the current user
 * info.
 */
package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.WxLoginResult;

/**
 * 应用自己的微信登录：SDK 网页要求登录时调用，并取已登录的微信信息
 */
public interface IWxLoginCallback {

    void startWxLogin(DefaultWxLoginListener listener);

    WxLoginResult getWxUserInfo();
}
