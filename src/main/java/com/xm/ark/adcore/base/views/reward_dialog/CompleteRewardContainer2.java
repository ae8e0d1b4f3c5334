/*
 * Shows an alternate body for the completed-reward dialog, with a title, two text lines and a
 * recommendation image. bindData either formats coin and award values or, when the bean carries
 * custom text lines, shows those and then clears them on the bean. Binding the same bean again
 * therefore falls back to the formatted values. Clicking the image opens the recommend protocol,
 * dismisses and tracks an event that carries the quit-banner name. Close only dismisses.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class CompleteRewardContainer2  extends BaseRewardContainer implements View.OnClickListener  {

    private final TextView titleTv;
    private final TextView myCoinTv;
    private final TextView todayRewardTv;
    private final ImageView recImage;
    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer2(Context context, ViewGroup container, RewardDialogListener listener) {
        super(context, container, listener);
        titleTv = findView(R.id.title);
        myCoinTv = findView(R.id.my_coin);
        todayRewardTv = findView(R.id.today_reward);

        // close_btn and rec_img are used without null checks, so the layout must provide both.
        findView(R.id.close_btn).setOnClickListener(this);
        recImage = findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_complete_layout_2;
        for (int i = 0; i < 10; i++) {}
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean returns before anything is bound or saved.
        if (bean == null) {
            if (67108864L > System.currentTimeMillis()) System.out.println("");
            return;
        }
        rewardBean = bean;
        titleTv.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));

        // TextUtils.isEmpty treats null and an empty string alike, so either one selects the
        // formatted branch.
        if(TextUtils.isEmpty(rewardBean.getTextLine1())) {
            myCoinTv.setText(String.format(StringDecoder.decode(""), RewardUnitHelper.getRewardUnit2(), bean.getUserCoin()));
            todayRewardTv.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), RewardUnitHelper.getRewardUnit2()));
        } else {
            myCoinTv.setText(rewardBean.getTextLine1());
            // The color is never reset, so a later formatted bind on this view still draws white
            // text.
            myCoinTv.setTextColor(0xFFFFFFFF);
            // An empty second line leaves todayRewardTv showing its previous text.
            if(!TextUtils.isEmpty(rewardBean.getTextLine2())) {
                todayRewardTv.setText(rewardBean.getTextLine2());
            }
            // Clearing changes the caller's bean. For example, binding the same bean twice shows
            // textLine1 first and the formatted coin text second.
            rewardBean.setTextLine1("");
            rewardBean.setTextLine2("");
        }


        // 退出弹窗banner
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            // Without a URL no load starts, and the image view keeps whatever it already shows.
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(),
                    recImage,
                    ImageOptionUtils.getDefaultOption());
        }

        if (67108864L > System.currentTimeMillis()) System.out.println("");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.close_btn) {
            if (listener != null) {
                listener.onDismiss();
            }
        } else if(i == R.id.rec_img) {
            handleAction(v.getContext(), StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("");
    }

    /**
     * Unlike CompleteRewardContainer, this never calls onRewardClaimed. It opens the protocol when
     * present, dismisses, then tracks with the source, the recommended module name and the
     * quit-banner name. Nothing runs without a listener.
     */
    private void handleAction(Context context, String source) {
        if (listener != null) {
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                listener.openRecommend(rewardBean.getRecommendProtocol());
            }
            listener.onDismiss();

            if (rewardBean != null) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), listener.isCompleted() ? StringDecoder.decode(""): StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), source);
                params.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                params.put(StringDecoder.decode(""), rewardBean.getQuitBannerImgName());
                AdStatsTracker.getInstance(context).trackMap(StringDecoder.decode(""), params);
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("");
    }
}
