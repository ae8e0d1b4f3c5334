/*
 * Shows the claimed red-packet coins in a full-screen dialog, together with an exchange line
 * derived from the amount and the user's coin balance fetched from the network. show(String)
 * stores the amount before displaying, and onStart fills every field each time the dialog appears.
 * The continue button is the only control that closes it.
 */
package com.xm.ark.support.functions.wheel.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.reward_download.view.BaseDialog;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.StringDecoder;

/**
 * Description：红包奖励结果
 */
public class RedpacketResultDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Coin amount as a decimal integer string; onStart parses it, so it must be set through
     * show(String) first.
     */
    private String rewardAmount;

    //奖励
    private TextView rewardText;

    //转换
    private TextView exchangeText;

    //剩余金币
    private TextView remainMoneyText;

    public RedpacketResultDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, R.layout.scenesdk_wheel_redpacket_result_dialog_layout);
        // The back key cannot close it; only the continue button dismisses it.
        setCancelable(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardText = findViewById(R.id.reward_tv);
        exchangeText = findViewById(R.id.tv_exchange);
        try {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), StringDecoder.decode(""));
            rewardText.setTypeface(typeFace);
        } catch (Exception e) {
        }
        initSize();
        StatusBarUtil.translateDialog(getWindow());

        remainMoneyText = findViewById(R.id.remain_money_tv);
        findViewById(R.id.continue_btn).setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the amount and balance are refreshed each time the dialog
        // appears.
        rewardText.setText(rewardAmount);
        int rewardAmountInt =Integer.valueOf(rewardAmount);
        // Amounts of 100 or more get an exchange value of amount / 10000, e.g. 2500 gives 0.25;
        // smaller amounts get a fixed text.
        if(rewardAmountInt>=100) {
            float rewardAmountFloat = (rewardAmountInt * 1.0f / 10000f);
            exchangeText.setText(String.format(StringDecoder.decode(""), rewardAmountFloat));
        }else{
            exchangeText.setText(StringDecoder.decode(""));
        }

        // The balance text is set only when the user info request succeeds; on failure it keeps
        // whatever it showed before.
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                remainMoneyText.setText(String.format(StringDecoder.decode(""),data.getUserCoin().getCoin()));
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

     public void show(String rewardAmount){
        // Stored before super.show() so that onStart, which runs during showing, reads the new
        // amount.
        this.rewardAmount = rewardAmount;
        super.show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.continue_btn){
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
