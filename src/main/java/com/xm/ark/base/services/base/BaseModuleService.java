/*
 * Base for module services: it stores the Application given to init and exposes it, so methods
 * that need a context must run after init.
 */
package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        this.mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * The stored Application is itself the context; it is null before init.
     */
    public Context getApplicationContext() {
        return mApplication;
    }
}
