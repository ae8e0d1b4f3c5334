/*
 * Title-less dialog whose body is chosen from the reward data. setData stores the bean, picks one
 * of three reward containers, binds the bean to it and uses the container's root as the dialog
 * content. The dialog is itself the containers' listener, so dismissing, the completion query and
 * recommendation links all come back here; links are handed to LaunchUtils.dispatchLaunchJson.
 */
package com.xm.ark.adcore.base.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogListener;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 退出网页时的今日奖励提示：还有奖励次数时为未完成样式，用完时为完成样式（有退出 banner 时为样式 2）
 */
public class DayRewardExitTipDialog extends Dialog implements RewardDialogListener {
    private AdModuleExcitationBean data;

    public DayRewardExitTipDialog(Context context) {
        super(context);
        // The window feature has to be requested before any content is set, so it is done in the
        // constructor, ahead of setData.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setData(AdModuleExcitationBean bean) {
        // Stored before the branch because isCompleted reads data. For example, usableAwardCount 2
        // picks NoCompleteRewardContainer, and 0 picks one of the two complete styles depending on
        // quitBannerImgUrl.
        data = bean;
        FrameLayout parent = new FrameLayout(getContext());
        BaseRewardContainer body;
        if (!isCompleted()) {
            body = new NoCompleteRewardContainer(getContext(), parent, this);
        } else if (TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            body = new CompleteRewardContainer(getContext(), parent, this);
        } else {
            body = new CompleteRewardContainer2(getContext(), parent, this);
        }
        body.bindData(bean);
        View root = body.getRootView();
        setContentView(root, root.getLayoutParams());
    }

    public void show(AdModuleExcitationBean bean) {
        setData(bean);
        show();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public boolean isCompleted() {
        // Null data counts as not completed; any count at or below zero counts as completed.
        return data != null && data.getUsableAwardCount() <= 0;
    }

    @Override
    public void openRecommend(String url) {
        LaunchUtils.dispatchLaunchJson(getContext(), url);
    }

    @Override
    public void onRewardClaimed() {
    }
}
