/*
 * Shows the dialog body for a reward not yet completed. bindData fills the play text, remaining
 * count, coin total, progress bar and title from the bean. The continue and close buttons both
 * dismiss through the listener. Only continue sends a stats event, and only while the last bound
 * bean was non-null.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private TextView playTimeTv;
    private DayRewardProgressBar progressBar;
    private final TextView remainingTimeTv;
    private final TextView totalCoinTv;
    private final TextView titleTv;

    /**
     * Assigned before the null check in bindData, so binding null clears it and stops later
     * continue clicks from tracking.
     */
    private AdModuleExcitationBean rewardBean;

    public NoCompleteRewardContainer(Context context, ViewGroup container, RewardDialogListener listener) {
        super(context, container, listener);
        playTimeTv = findView(R.id.play_time_tv);
        progressBar = findView(R.id.reward_progress);
        remainingTimeTv = findView(R.id.remaing_time_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        // Both buttons are used without null checks and must exist in the layout.
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleTv = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_no_complete_layout;
        if (67108864L > System.currentTimeMillis()) System.out.println("");
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        rewardBean = bean;
        if (bean == null)  {
            if (67108864L > System.currentTimeMillis()) System.out.println("");
            return;
        }
        if (playTimeTv != null) {
            // Locale.CHINESE fixes number formatting, and Html.fromHtml renders any markup in the
            // result. The arguments are the action name, total award count, total award and reward
            // unit, in that order.
            playTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""),
                    bean.getModuleAction(), bean.getTotalAwardCount(), bean.getTotalAward(), RewardUnitHelper.getRewardUnit2())));
        }
        if (remainingTimeTv != null) {
            // The usable award count is the only value formatted into the remaining-count text.
            remainingTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), bean.getUsableAwardCount())));
        }
        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), RewardUnitHelper.getRewardUnit2(), bean.getUserCoin()));
        }
        if (progressBar != null) {
            // The bar is refreshed on each non-null bind with the bean's total award first and
            // today's award second.
            progressBar.updateProgress(bean.getTotalAward(), bean.getTodayAward());
        }

        // titleTv has no null check, so the layout must contain a title view.
        titleTv.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));

        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.continue_play_btn) {
            // Tracking sits outside the listener check here, so continue still sends its event
            // when no listener is set. This differs from CompleteRewardContainer.
            if (listener != null) {
                listener.onDismiss();
            }
            if (rewardBean != null) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                AdStatsTracker.getInstance(v.getContext()).trackMap(StringDecoder.decode(""), params);
            }
        } else if(i == R.id.close_btn) {
            if (listener != null) {
                listener.onDismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) System.out.println("");
    }
}
