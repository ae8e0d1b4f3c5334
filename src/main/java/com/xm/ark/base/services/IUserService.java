/*
 * Service for user login by ad header, user info and coins, WeChat and Alipay binding, uuid and
 * cdid updates, and attribution times. Results come back through Volley listeners or
 * ICommonRequestListener.
 */
package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;

import org.json.JSONObject;

/**
 * 用户登录与绑定状态
 */
public interface IUserService extends IModuleService {

    WxUserLoginResult getWxUserInfo();

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxBindResult> listener);

    void saveAliInfoToAccount(String aliUserId);

    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void saveUserSecondAttributionTime(long time);

    long getUserAttributionTime();
}
