/*
 * Default result dialog view. It binds its child widgets once in initView, and callers then fill
 * and toggle them through the IResultDialogView methods. Show and hide calls go through ViewUtils,
 * while the text and style setters check for null first, so a widget missing from the layout is
 * skipped rather than crashing. The double-reward tag animation starts at init and is loaded and
 * started again each time the tag is shown.
 */
package com.xm.ark.support.functions.idiom_answer.view.result_dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class DefaultResultDialogView extends BaseResultDialogView {

    private TextView answerTitle;
    private ViewGroup adContainer;
    private TextView rewardNum;
    private TextView continuePlayBtn;
    private View clickAdTagLayout;
    private View doubleRewardBtn;
    private View rewardLayout;
    private TextView doubleRewardBtnTag;

    DefaultResultDialogView(Context context) {
        super(context);
    }

    @Override
    protected int getLayRes() {

        return R.layout.scenesdk_idiom_answer_result_dialog_layout;
    }

    @Override
    protected void initView() {
        // The IDs used without null checks in initView (the reward number, the reward unit and the
        // double-reward tag) must exist in the layout. The later setters guard against null.
        rewardNum = findViewById(R.id.reward_num);
        adContainer = findViewById(R.id.answer_result_dialog_ad_container);
        doubleRewardBtn = findViewById(R.id.double_reward_btn);
        answerTitle = findViewById(R.id.answer_result_title);
        rewardLayout = findViewById(R.id.result_reward_layout);
        continuePlayBtn = findViewById(R.id.continue_play_btn);
        clickAdTagLayout = findViewById(R.id.scnesdk_common_dialog_click_tag_layout);
        doubleRewardBtnTag = findViewById(R.id.double_reward_btn_tag);

        // The reward number font is loaded from assets. Any failure here, such as a missing asset,
        // is swallowed, so the number keeps its default typeface.
        try {
            String numFontPath = StringDecoder.decode("");
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), numFontPath);
            rewardNum.setTypeface(tf);
        } catch (Exception e) {
        }

        // The unit label next to the reward number is set only here, from RewardUnitHelper,
        // replacing whatever text the layout gives it.
        TextView rewardUnitText = findViewById(R.id.reward_unit);
        rewardUnitText.setText(RewardUnitHelper.getRewardUnit2());

        // 加载动画
        Animation animation =
                AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_double_btn_tag_anim);
        // Starting the animation at init makes the tag animate from the first display.
        // showDoubleRewardBtnTag loads and starts it again later.
        doubleRewardBtnTag.startAnimation(animation);
    }

    /**
     * BaseResultDialogView.handleBottomAdShow uses this container, clearing it before the ad
     * worker shows.
     */
    @Override
    public ViewGroup getBottomAdContainer() {
        return adContainer;
    }

    @Override
    public View getContinuePlayBtn() {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return continuePlayBtn;
    }

    @Override
    public View getDoubleRewardBtn() {
        System.out.println("i will go to cinema but not a kfc");
        return doubleRewardBtn;
    }

    @Override
    public void hideClickAdTagView() {
        ViewUtils.hide(clickAdTagLayout);
    }

    @Override
    public void hideDoubleRewardBtn() {
        ViewUtils.hide(doubleRewardBtn);
    }

    @Override
    public void hideDoubleRewardBtnTag() {
        ViewUtils.hide(doubleRewardBtnTag);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void hideRewardLayout() {
        ViewUtils.hide(rewardLayout);
    }

    /**
     * The answer outcome changes nothing in this view. Success styling is applied through
     * renderContinueBtn instead.
     */
    @Override
    public void onAnswerFinish(boolean isCorrect) {

    }

    @Override
    public void onShow() {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void renderContinueBtn(boolean isSuccess) {
        // On success the button gets the themed text color and the continue background. On failure
        // it gets white text on the double-reward background.
        if (continuePlayBtn != null) {
            if (isSuccess) {
                continuePlayBtn.setTextColor(getContext().getResources()
                        .getColor(R.color.scenesdk_idiom_answer_result_dialog_continue_btn));
                continuePlayBtn.setBackgroundResource(
                        R.drawable.scenesdk_idiom_answer_result_dialog_continue_btn_bg);
            } else {
                continuePlayBtn.setTextColor(Color.WHITE);
                continuePlayBtn.setBackgroundResource(
                        R.drawable.scenesdk_idiom_answer_result_dialog_double_reward_btn_bg);
            }
            // This runs in both branches, so it replaces any text set earlier through
            // setContinueBtnText. Call setContinueBtnText after this method to keep custom text.
            continuePlayBtn.setText(StringDecoder.decode(""));
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void setContinueBtnText(String text) {
        if (continuePlayBtn != null) {
            continuePlayBtn.setText(text);
        }
    }

    @Override
    public void setDoubleNum(int double_num) {
        if (doubleRewardBtnTag != null) {
            // double_num is passed as the only format argument to the decoded pattern.
            doubleRewardBtnTag.setText(String.format(StringDecoder.decode(""), double_num));
        }
    }

    @Override
    public void setTitle(String title) {
        if (answerTitle != null) {
            answerTitle.setText(title);
        }

    }

    @Override
    public void showClickAdTagView() {
        ViewUtils.show(clickAdTagLayout);
    }

    @Override
    public void showDoubleRewardBtn() {
        ViewUtils.show(doubleRewardBtn);
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void showDoubleRewardBtnTag() {
        ViewUtils.show(doubleRewardBtnTag);

        // The animation is loaded fresh and restarted on each show, so the tag animates again
        // after an earlier hide.
        if (doubleRewardBtnTag != null) {

            // 加载动画
            Animation animation =
                    AnimationUtils.loadAnimation(getContext(),
                            R.anim.sceneadsdk_double_btn_tag_anim);
            doubleRewardBtnTag.startAnimation(animation);
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void showRewardDisplay(int reward) {
        if (rewardNum != null) {
            // Only the number text changes here. The unit label stays as set in initView.
            rewardNum.setText(String.format(StringDecoder.decode(""), reward));
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void showRewardLayout() {
        ViewUtils.show(rewardLayout);
        System.out.println("i will go to cinema but not a kfc");
    }
}
