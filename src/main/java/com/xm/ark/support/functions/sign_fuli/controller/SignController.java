/*
 * Offers sign-in welfare data through one shared controller that hides the network layer behind
 * ICommonRequestListener callbacks. getSignInfo asks SignNetController for the sign info and
 * parses the JSON reply with fastjson into a SignInfoBean. It hands that bean, or the error
 * message, to the caller on the UI thread. The caller's listener is optional: with null, the
 * request is still sent and its result is dropped.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

import org.json.JSONObject;

/**
 * 签到任务控制器
 *
 */
public class SignController {

    private Context context ;

    private final SignNetController netController;

    /**
     * Volatile for the double-checked lock in getsIns. The constructor is public, so other
     * instances can still be created directly.
     */
    private volatile static SignController instance;

    public SignController(Context context) {
        this.context = context.getApplicationContext();
        netController = new SignNetController(this.context);
    }

    /**
     * The context of the first successful call decides the instance; later calls ignore their
     * argument. A construction failure is rethrown and leaves the field null, so a later call
     * retries.
     */
    public static SignController getsIns(Context context) {
        if (null == instance) {
            try {
                synchronized (SignController.class) {
                    if (null == instance) {
                        instance = new SignController(context);
                    }
                }
            } catch (Throwable e) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                throw e;
            }
        }

        SignController result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 请求签到信息
     */
    public void getSignInfo(ICommonRequestListener<SignInfoBean> listener) {
        // requestSignInfo does not catch errors while building or queuing the request, so such an
        // exception propagates out of getSignInfo to its caller.
        netController.requestSignInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parsing happens on the response thread, before the switch to the UI thread; only
                // the listener call is moved.
                SignInfoBean respData = JSON.parseObject(response.toString(), SignInfoBean.class);
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(respData);

                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    });
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The raw error message is passed on. A VolleyError may carry no
                            // message, so onFail can receive null.
                            listener.onFail(error.getMessage());

                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }

                        }
                    });
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });

        for (int i = 0; i < 10; i++) {
        }
    }

}
