/*
 * Turns sign-in reward data into the JSON string that describes the sign-in result dialog. A
 * SignInDialogBean is filled from the reward data and adjusted by the new-version step sign-in
 * info. It is then serialized with fastjson and nested in two org.json objects whose keys come
 * from StringDecoder.
 */
package com.quavafen.stepaward.module.sign;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.StepSignInResData;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建签到结果界面的json
 */
class SignDialogJsonBuilder {

    /**
     * data must be non-null; a JSONException gives null instead of a string.
     */
    protected static String buildDialogJson(SignDialogRewardResData data, String from) {
        try {
            int signDay = data.getSignCount();
            SignInDialogBean signInDialogBean = new SignInDialogBean();
            signInDialogBean.setShowDouble(data.isDoubleQualification());
            signInDialogBean.setSignDay(signDay);
            signInDialogBean.setFromTitle(from + StringDecoder.decode(""));
            signInDialogBean.setRewardUnit(StringDecoder.decode(""));
            signInDialogBean.setWindowName(StringDecoder.decode(""));
            signInDialogBean.setReward(data.getSignInAwardCoin());
            signInDialogBean.setCoinFrom(StringDecoder.decode(data.isDoubleQualification() ? "" : ""));

            StepSignInResData stepSignInInfo = data.getStepSignInInfo();
            // Without step info, or on the old version, the bean keeps the coin reward and gets no
            // rmb value or red-pack URL.
            if (stepSignInInfo != null && stepSignInInfo.isNewVer()) {
                signInDialogBean.setRmb(String.valueOf(stepSignInInfo.getAwardAmount()));
                // 第七天
                if (signDay == 7) {
                    signInDialogBean.setReward(stepSignInInfo.getAwardAmount());
                    signInDialogBean.setRedPackUrl(stepSignInInfo.getOpenRedPackUrl());
                    signInDialogBean.setRewardUnit(StringDecoder.decode(""));
                } else {
                    signInDialogBean.setRedPackUrl(stepSignInInfo.getCloseRedPackUrl());
                }
            }

            JSONObject dialogObj = new JSONObject();
            // The bean goes into dialogObj as a JSON string, not as a nested object.
            dialogObj.put(StringDecoder.decode(""), JSON.toJSON(signInDialogBean).toString());


            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), dialogObj);
            param.put(StringDecoder.decode(""), 2);
            param.put(StringDecoder.decode(""), StringDecoder.decode(""));


            return param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
