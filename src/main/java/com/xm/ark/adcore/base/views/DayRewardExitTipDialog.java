package com.xm.ark.adcore.base.views;

import android.app.AlertDialog;
import android.content.Context;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 退出网页时的今日奖励提示
 */
public class DayRewardExitTipDialog {
    private final Context context;
    private AdModuleExcitationBean data;

    public DayRewardExitTipDialog(Context context) {
        this.context = context;
    }

    public void setData(AdModuleExcitationBean bean) {
        data = bean;
    }

    public void show(AdModuleExcitationBean bean) {
        setData(bean);
        new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, null).show();
    }
}
