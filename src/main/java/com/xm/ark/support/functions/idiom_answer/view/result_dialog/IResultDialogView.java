/*
 * Lets the idiom-answer result logic drive its dialog without knowing the layout. It covers the
 * title and reward display, the double-reward and continue buttons with their tags, the click-ad
 * tag, and the bottom ad container that an AdWorker's ad is shown into.
 */
package com.xm.ark.support.functions.idiom_answer.view.result_dialog;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.core.AdWorker;

/**
 * 成语答题结果弹窗的视图
 */
public interface IResultDialogView {

    < T extends ViewGroup > T getContainer();

    void handleBottomAdShow(AdWorker worker);

    ViewGroup getBottomAdContainer();

    View getContinuePlayBtn();

    View getDoubleRewardBtn();

    void hideClickAdTagView();

    void hideDoubleRewardBtn();

    void hideDoubleRewardBtnTag();

    void hideRewardLayout();

    void onAnswerFinish(boolean isCorrect);

    void onShow();

    void renderContinueBtn(boolean isSuccess);

    void setContinueBtnText(String text);

    void setDoubleNum(int doubleNum);

    void setTitle(String title);

    void showClickAdTagView();

    void showDoubleRewardBtn();

    void showDoubleRewardBtnTag();

    void showRewardDisplay(int reward);

    void showRewardLayout();
}
