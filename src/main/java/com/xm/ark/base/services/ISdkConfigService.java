/*
 * Gives the counts of ads shown and clicked.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.services.base.IModuleService;

/**
 * SDK 配置：今日广告展示、点击次数
 */
public interface ISdkConfigService extends IModuleService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
