package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 支持模块（协议页、签到、奖励弹窗、提现等）
 */
public interface ISupportService extends IModuleService {

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    void LaunchGeneralDialog(Context context, int id, String channel, SceneAdPath scenePage);

    void launchWithdrawActivity(Context context);

    void openAddCoinDialog(Context context, JSONObject args);

    void openSignFuliActivity(Context context, Intent intent);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath from);

    void showGeneralWinningDialog(String amount, SceneAdPath from);

    void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath from);

    void showSignInDialog(String data, SceneAdPath scene);

    void showZjtxNewUserDialog(String data);

    /**
     * 支持模块未集成时的空实现：不打开任何页面或弹窗
     */
    class EmptyService extends BaseModuleService implements ISupportService {

        /**
         * Every method here does nothing, so callers get no page, dialog or error when support is
         * missing.
         */
        @Override public void launchAgreementPage(Context context) { }

        @Override public void launchPolicyPage(Context context) { }

        @Override public void LaunchGeneralDialog(Context context, int id, String channel, SceneAdPath scenePage) { }

        @Override public void launchWithdrawActivity(Context context) { }

        @Override public void openAddCoinDialog(Context context, JSONObject args) { }

        @Override public void openSignFuliActivity(Context context, Intent intent) { }

        @Override public void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath from) { }

        @Override public void showGeneralWinningDialog(String amount, SceneAdPath from) { }

        @Override public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath from) { }

        @Override public void showSignInDialog(String data, SceneAdPath scene) { }

        @Override public void showZjtxNewUserDialog(String data) { }
    }
}
