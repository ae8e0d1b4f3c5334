/*
 * Sends the sign-in dialog statistics request and reports its progress as WheelEvent posts on the
 * default EventBus. Type 1 is posted before the request, 3 on success and 2 on failure. The
 * request itself is delegated to QzxSignInNetController. A single instance from getIns holds the
 * application context.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.WheelEvent;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 *  签到弹窗控制处理
 */
public class QzxSignInDialogController {
    private static String tag = StringDecoder.decode("");

    private static volatile QzxSignInDialogController instance;

    private QzxSignInNetController netController;

    private Context appContext;

    /**
     * Only the first call's context builds the instance; later contexts are ignored.
     */
    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc") ;
        }
        return instance;
    }

    /**
     * Both fields use the application context, so the singleton holds no Activity.
     */
    private QzxSignInDialogController(Context context) {
        this.appContext = context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }



    /**
     * 签到统计请求
     */
    public void requestQzxStatistics(String clickTag, JSONObject prdInfo) {
        // Posted before the request is queued, so subscribers see type 1 before any 2 or 3; if the
        // request is never queued, 1 is the only event.
        EventBus.getDefault().post(new WheelEvent(1));

        netController.requestStatistics(clickTag, prdInfo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Passes null as the second argument, so the response body is not forwarded to
                // subscribers.
                WheelEvent wheelEvent = new WheelEvent(3, null);
                EventBus.getDefault().post(wheelEvent);
                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch") ;
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                WheelEvent wheelEvent = new WheelEvent(2);
                EventBus.getDefault().post(wheelEvent);
                if (67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc") ;
                }
            }
        });
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
