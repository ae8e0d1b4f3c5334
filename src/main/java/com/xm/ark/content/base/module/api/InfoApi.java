/*
 * News entry point that loads content using InfoParams and a ContentConfig.
 */
package com.xm.ark.content.base.module.api;

import android.content.Context;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;

/**
 * 资讯
 */
public interface InfoApi {

    void loadInfo(Context context, InfoParams params, ContentConfig config);
}
