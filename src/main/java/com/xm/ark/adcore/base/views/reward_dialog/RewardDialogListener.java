package com.xm.ark.adcore.base.views.reward_dialog;

/**
 * Callbacks the containers use to dismiss, check completion, open recommendations and report
 * claims.
 */
public interface RewardDialogListener {
    /**
     * 关闭弹窗
     */
    void onDismiss();

    boolean isCompleted();

    /**
     * 更多赚钱
     */
    void openRecommend(String url);

    void onRewardClaimed();
}
