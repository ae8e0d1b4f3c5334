package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 支持模块（协议页、签到等）
 */
public interface ISupportService extends IModuleService {

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    /**
     * 支持模块未集成时的空实现
     */
    class EmptyService extends BaseModuleService implements ISupportService {

        @Override
        public void launchAgreementPage(Context context) {
        }

        @Override
        public void launchPolicyPage(Context context) {
        }
    }
}
