/*
 * Keeps the Application and params for a content module and records whether the subclass's
 * initialization succeeded.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;

/**
 * 内容模块基类：init 保存参数后交给 nativeInit，其结果即是否已初始化
 */
public abstract class BaseContentModule implements IContentModule {
    protected Application mApplication;
    protected ContentParams mContentParams;
    private boolean initialized;

    @Override
    public void init(Application application, ContentParams params) {
        mApplication = application;
        mContentParams = params;
        // The fields are stored before nativeInit runs, so an override can already use
        // mApplication and mContentParams. A false result makes checkInit report false, and
        // calling init again overwrites all three fields.
        initialized = nativeInit(application, params);
    }

    protected boolean nativeInit(Application application, ContentParams params) {
        return true;
    }

    protected boolean checkInit() {
        // Returns false until init has been called.
        return initialized;
    }

    @Override
    public Context getApplicationContent() {
        return mApplication;
    }
}
