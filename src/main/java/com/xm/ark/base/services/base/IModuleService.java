/*
 * Contract for module services: each one receives the Application through init.
 */
package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 由 ModuleService 创建的模块服务
 */
public interface IModuleService {

    void init(Application application);
}
