/*
 * Routes WeChat SDK results to the right group of callbacks. select wraps either the login list
 * (from 1) or the web list plus the web proxy in one fresh callback. Every delivery walks a copy
 * of that list, so callbacks may register or unregister while being called. The lists are the
 * caller's own objects, so clearing here empties them for their owner too.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 按来源选出回调：1 为登录列表，其余为网页列表与网页代理；每个回调只收一次结果（onResp 先到，不取走等登录结果的回调）
 */
class CallbackSelector {
    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final WebApplicationCallbackProxy webProxy;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks, WebApplicationCallbackProxy webProxy) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webProxy = webProxy;
    }

    IWxCallback select(int from) {
        // Any value other than 1, including 0 or negatives, takes the web path.
        final List<IWxCallback> targets = from == 1 ? loginCallbacks : webCallbacks;
        final boolean web = from != 1;
        return new IWxCallback() {
            @Override
            public void loginCallback(WxUserLoginResult result) {
                for (IWxCallback callback : take(true)) {
                    callback.loginCallback(result);
                }
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                for (IWxCallback callback : take(true)) {
                    callback.onWxLoginAuthorizeResult(result);
                }
            }

            @Override
            public void onResp(BaseResp resp) {
                for (IWxCallback callback : take(false)) {
                    callback.onResp(resp);
                }
            }

            private List<IWxCallback> take(boolean clear) {
                List<IWxCallback> list = new ArrayList<>(targets);
                // Because clearing follows the copy, a second login result on the same list
                // reaches no earlier entries. With two callbacks queued, the first loginCallback
                // reaches both and the next reaches only the proxy on the web path, or no one on
                // the login path.
                if (clear) {
                    targets.clear();
                }
                // The proxy goes onto the copy and never into targets, so clearing never removes
                // it and it gets every web result.
                if (web) {
                    list.add(webProxy);
                }
                return list;
            }
        };
    }
}
