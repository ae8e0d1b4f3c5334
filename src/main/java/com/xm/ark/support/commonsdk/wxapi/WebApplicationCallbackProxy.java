/*
 * Holds a single replaceable IWxCallback and forwards login results and SDK responses to it, doing
 * nothing while no target is set. WeChatService installs the target through setWebWxLoginCallback
 * and hands this proxy to CallbackSelector. loginCallback is not forwarded.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback {
    private IWxCallback wxCallback;

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
        // Reading the field into a local keeps the null check and the call on the same reference
        // even if the target is replaced in between.
        IWxCallback callback = this.wxCallback;
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(loginResult);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        IWxCallback callback = this.wxCallback;
        if (callback != null) {
            callback.onResp(resp);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Ignores its argument; only the two methods above reach the target.
     */
    @Override
    public void loginCallback(WxUserLoginResult userLoginResult) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Replaces the target; null turns forwarding off.
     */
    public void setIWxCallback(IWxCallback callback) {
        wxCallback = callback;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
