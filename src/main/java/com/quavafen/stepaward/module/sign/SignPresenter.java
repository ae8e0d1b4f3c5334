/*
 * Drives the sign-in flow for a SignView. sign submits the sign request; on a coin state of 1 it
 * fetches reward data, shows it, sends an analytics event and reloads sign info, and otherwise it
 * reports failure to the view. Each response callback that touches the view first checks
 * isDetached, because destroy nulls the shared context and view fields.
 */
package com.quavafen.stepaward.module.sign;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseHolder;
import unnamed.SignRequestHelper;

/**
 * 签到Presenter
 */
public class SignPresenter extends BaseHolder<SignView> {

    /**
     * True when either the context or the view is null, as after destroy; callbacks then return
     * without touching the view.
     */
    private boolean isDetached() {
        return mContext == null || mView == null;
    }

    public SignPresenter(Context context, SignView signView) {
        super(context, signView);
    }

    /**
     * Sends one Sensors Analytics event with the sign counts, entry source, coin award and
     * new-version flag; if building the properties throws, the stack trace is printed and nothing
     * is tracked.
     */
    private void trackSignEvent(int signCountToday, String from, int signCount, int awardCoin, boolean isNewVer) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), signCountToday);
            properties.put(StringDecoder.decode(""), from);
            properties.put(StringDecoder.decode(""), signCount);
            properties.put(StringDecoder.decode(""), awardCoin);
            properties.put(StringDecoder.decode(""), isNewVer);

            if (NetworkChecker.isEnabled()) {
                StringDecoder.decode("");
                properties.toString();
            }

            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        mContext = null;
        mView = null;
    }

    private void loadSignInfo() {
        // Both callbacks are empty, so this request's result is ignored.
        SignRequestHelper.submitPlainResponse(new IResponse() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    public void sign(String from) {
        SignRequestHelper.submitSignResponse(new IResponse<SignResponseData>() {
            @Override
            public void onSuccess(SignResponseData data) {
                if (isDetached()) {
                    return;
                }

                // The view gets the raw result first, even when data is null or the coin state
                // means no reward.
                mView.onSignResult(data);

                // 金币状态为1时，弹出奖励dialog
                if (data != null && data.getCoinState() == 1) {
                    showRewardDialog(data, from);
                } else {
                    mView.onSignFailed();
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                if (isDetached()) {
                    return;
                }

                mView.onSignFailed();
                // On failure the view sees onSignFailed before a null result, the reverse of the
                // success path's order.
                mView.onSignResult(null);
            }
        });
    }

    /**
     * signSucess is inverted for both the request flag and the button state: true sends false and,
     * on success, disables signing. A failed request leaves the button unchanged.
     */
    public void requestSignState(boolean signSucess) {
        SignRequestHelper.submitFlaggedResponse(!signSucess, new IResponse<String>() {
            @Override
            public void onSuccess(String response) {
                if (isDetached()) {
                    return;
                }

                mView.setSignEnabled(!signSucess);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    public void showRewardDialog(SignResponseData signData, String from) {
        SignRequestHelper.submitSignRewardResponse(new IResponse<SignDialogRewardResData>() {
            @Override
            public void onSuccess(SignDialogRewardResData data) {
                if (isDetached()) {
                    return;
                }

                if (data == null) {
                    mView.onSignFailed();
                    return;
                }

                mView.showRewardData(data);
                // Only a seventh-day sign with new-version step info counts as new version; day 6
                // with new-version info, for example, gives false.
                boolean isNewVer = data.getSignCount() == 7 && data.getStepSignInInfo() != null && data.getStepSignInInfo().isNewVer();
                // When reached from sign, signData is non-null, because sign checked it before
                // calling.
                trackSignEvent(signData.getSignCountToday(), from, signData.getSignCount(), data.getSignInAwardCoin(), isNewVer);
                loadSignInfo();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (isDetached()) {
                    return;
                }

                mView.onSignFailed();
                mView.onSignResult(null);
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
