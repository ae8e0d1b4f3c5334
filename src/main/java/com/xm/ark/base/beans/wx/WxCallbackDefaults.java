/*
 * Static default for IWxCallback.onResp; its body is empty, so every response is dropped.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * IWxCallback 的默认实现：授权以外的微信回应不处理
 */
public final class WxCallbackDefaults {

    public static void onResp(IWxCallback callback, BaseResp baseResp) {
    }
}
