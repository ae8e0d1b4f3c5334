/*
 * Runs the close-ad query and the sign-in double request for the seven-day dialog, and reports
 * each stage by posting an event to the default EventBus. Every call posts a start event (0), then
 * either a success event (1) with the parsed bean or a failure event (2) without data. Callers
 * therefore subscribe to the events rather than passing a listener. One shared
 * SignDialogNetController serves both requests.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.controller.SignDialogNetController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 七天签到弹窗的控制：关闭广告是否展示、签到翻倍，结果以事件发出
 */
public class ZjtxSignInDialogController {
    /**
     * volatile is needed for the double-checked locking in getIns.
     */
    private static volatile ZjtxSignInDialogController instance;
    private final SignDialogNetController netController;

    private ZjtxSignInDialogController(Context context) {
        // The application context is kept so that the singleton holds no activity.
        netController = new SignDialogNetController(context.getApplicationContext());
    }

    /**
     * The context matters only on the first call; every later context is ignored.
     */
    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void hasShowCloseAd(int adId) {
        // The start event is posted before the request, so subscribers see 0 before the 1 or 2
        // that the same request produces.
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        netController.requestShowAdStatus(adId,
                response -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1,
                        JSON.parseObject(response.toString(), SignInShowAdBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2)));
    }

    public void postDouble() {
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        // Same sequence as hasShowCloseAd: 0, then 1 with a SignInDoubleBean or 2 with null data.
        netController.requestDoubleSign(
                response -> EventBus.getDefault().post(new ZjtxSignInDataEvent(1,
                        JSON.parseObject(response.toString(), SignInDoubleBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(2)));
    }
}
