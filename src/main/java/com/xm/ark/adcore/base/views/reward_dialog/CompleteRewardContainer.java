/*
 * Shows the body of the completed-reward dialog. The constructor wires clicks on the banner and
 * three buttons. bindData fills the award, coin, title and banner image and keeps the bean for
 * later clicks. Continue and close dismiss through the listener, and continue also sends a stats
 * event. The banner and earn-more share handleAction, which opens the recommend protocol when
 * present, dismisses, reports the reward as claimed and tracks an event tagged with its source.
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

public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private final TextView totalAwardCoinTv;
    private final TextView totalCoinTv;
    private final ImageView bannerImage;
    private final TextView titleTv;
    /**
     * Set only by a non-null bindData call, so until then clicks still dismiss but send no stats
     * event.
     */
    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer(Context context, ViewGroup container, RewardDialogListener listener) {
        super(context, container, listener);
        totalAwardCoinTv = findView(R.id.total_award_coin_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        bannerImage = findView(R.id.banner);
        // These findView results are used without null checks, so the layout must contain banner,
        // continue_btn, earn_more_btn and close_btn or the constructor throws.
        bannerImage.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleTv = findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_complete_layout;
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        // A null bean leaves both the views and the saved bean unchanged.
        if (bean == null) {
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return;
        }
        rewardBean = bean;
        // Optional views are null-checked so the rest still binds when one is absent, but titleTv
        // is not checked and must exist.
        if (totalAwardCoinTv != null) {
            totalAwardCoinTv.setText(String.format(StringDecoder.decode(""),
                    bean.getTotalAward(), RewardUnitHelper.getRewardUnit2()));
        }
        if (bannerImage != null) {
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(), bannerImage,
                    ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), RewardUnitHelper.getRewardUnit2(), bean.getUserCoin()));
        }
        titleTv.setText(String.format(StringDecoder.decode(""), rewardBean != null?rewardBean.getModuleName():""));
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // Continue dismisses first, then tracks only when both a listener and a saved bean exist.
        // The event includes the listener's completion flag.
        if(i == R.id.continue_btn) {
            if (listener != null) {
                listener.onDismiss();

                if (rewardBean != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    params.put(StringDecoder.decode(""), listener.isCompleted() ? StringDecoder.decode("") : StringDecoder.decode(""));
                    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdStatsTracker.getInstance(v.getContext()).trackMap(StringDecoder.decode(""), params);
                }
            }
        } else if(i == R.id.earn_more_btn) {
            handleAction(v.getContext(), StringDecoder.decode(""));
        }  else if(i == R.id.banner) {
            handleAction(v.getContext(), StringDecoder.decode(""));
        } else if(i == R.id.close_btn) {
            // Close only dismisses and sends no stats event.
            if (listener != null) {
                listener.onDismiss();
            }
        }
        // Auto-tracking runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) System.out.println("");
    }

    /**
     * The order is fixed: open the recommend protocol, then onDismiss, then onRewardClaimed, then
     * track with the source and the recommended module name. With no listener nothing runs, not
     * even tracking.
     */
    private void handleAction(Context context, String source) {
        if (listener != null) {
            // A null or empty protocol skips opening but still dismisses and reports the claim.
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                listener.openRecommend(rewardBean.getRecommendProtocol());
            }
            listener.onDismiss();
            listener.onRewardClaimed();

            if (rewardBean != null) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), listener.isCompleted() ? StringDecoder.decode(""): StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), source);
                params.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                AdStatsTracker.getInstance(context).trackMap(StringDecoder.decode(""), params);
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("");
    }
}
