/*
 * Callbacks through which SignPresenter reports sign results, reward data, failures and whether
 * signing stays enabled.
 */
package com.quavafen.stepaward.module.sign;

import com.quavafen.stepaward.base.activity.BaseActivityTag;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

public interface SignView extends BaseActivityTag {
    void showRewardData(SignDialogRewardResData data);
    /**
     * Can receive null after a failed sign or reward request.
     */
    void onSignResult(SignResponseData data);
    void onSignFailed();
    void setSignEnabled(boolean isEnabled);
}
