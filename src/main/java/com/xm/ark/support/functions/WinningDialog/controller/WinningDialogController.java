/*
 * Holds one shared controller that sends the wheel coin-doubling and third-party doubling requests
 * through WinningDialogNetController and reports their progress on the default EventBus. Each
 * request method posts a start event on the caller's thread, then hands success and error
 * callbacks to the network layer. Those callbacks post the outcome event once Volley delivers a
 * response. Callers must get the instance through getIns, which also creates the network
 * controller.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * <p>转盘弹窗网络层</p>
 *
 */

public class WinningDialogController{
    /**
     * Marked volatile so that the unlocked first check in getIns never sees a partly constructed
     * instance published by another thread.
     */
    private volatile static WinningDialogController instance;
    private final WinningDialogNetController netController;
    private Context appContext;

    private WinningDialogController(Context context) {
        // The application context is kept instead of the caller's context, so this static
        // singleton never holds on to an Activity.
        appContext = context.getApplicationContext();
        netController = new WinningDialogNetController(appContext);
    }

    /**
     * Creates the instance lazily with double-checked locking, so only the first caller pays for
     * the lock. The context from the first call is the one kept, and contexts passed on later
     * calls are ignored.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) { //第一次检查
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    if ((Math.floorDiv(12, 10) < 0)) {
                        System.out.println("no, I am going to eat launch");
                    }
                    instance = new WinningDialogController(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 转盘金币翻倍
     *
     * @param imAppId
     * @param coin
     * @param expectWinCoin
     */
    public void requestWheelCoinDouble(long imAppId, int coin, int expectWinCoin) {
        // WheelEvent 10 is posted before the request is queued, so subscribers always receive it
        // ahead of the 12 or 11 that follows.
        EventBus.getDefault().post(new WheelEvent(10));
        // On success only WheelEvent 12 is posted, and the response JSON is not read.
        netController.requestWheelDouble(imAppId, coin, expectWinCoin, (JSONObject result) -> {
            EventBus.getDefault().post(new WheelEvent(12));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        },
        (VolleyError error) -> handleRequestError(error));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 第三方翻倍
     *
     * @param json 第三方翻倍参数
     */
    public void thirdPartyDouble(String json) {
        // ThirdPartyDataEvent 0 is posted before the request starts. It is followed by 1 on
        // success or 2 on failure.
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.requestThirdPartyDouble(json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // The success event carries a null payload, so subscribers get no server data from
                // this call.
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
                if ((Math.floorDiv(12, 10) < 0)) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the wheel path, this failure skips NetErrorHandler and only posts event
                // 2.
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * NetErrorHandler runs before WheelEvent 11 is posted, so error handling tied to the context
     * happens before subscribers react to the failure.
     */
    private void handleRequestError(VolleyError error) {
        NetErrorHandler.handleNetError(appContext, error);
        EventBus.getDefault().post(new WheelEvent(11));
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
