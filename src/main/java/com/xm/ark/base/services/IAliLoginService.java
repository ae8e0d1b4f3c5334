/*
 * Starts Alipay login authorization from an Activity and reports the result through the callback.
 */
package com.xm.ark.base.services;

import android.app.Activity;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 支付宝授权登录
 */
public interface IAliLoginService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, IAliCallback callback);
}
