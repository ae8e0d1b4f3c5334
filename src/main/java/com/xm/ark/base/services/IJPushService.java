/*
 * Push service: setup with the application and a debug flag, and the Activity class a tapped
 * notification opens.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.app.Application;

import com.xm.ark.base.services.base.IModuleService;

/**
 * 推送：初始化与点击通知打开的页面
 */
public interface IJPushService extends IModuleService {

    void initJPush(Application application, boolean debug);

    Class<? extends Activity> getDetailActivity();
}
