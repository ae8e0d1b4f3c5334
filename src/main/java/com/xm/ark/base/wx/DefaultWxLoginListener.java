/*
 * Serializes a WeChat login result with fastjson and completes a web callback with that text.
 */
package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.web.CompletionHandlerWrapper;

/**
 * 把应用的微信登录结果以 JSON 交回网页
 */
public class DefaultWxLoginListener {
    private final CompletionHandlerWrapper handler;

    public DefaultWxLoginListener(CompletionHandlerWrapper handler) {
        this.handler = handler;
    }

    public void onLoginResult(WxLoginResult result) {
        // When there is no handler, the result is dropped without notice.
        if (handler != null) {
            handler.complete(JSON.toJSONString(result));
        }
    }
}
