/*
 * Keeps one process-wide controller that turns the sign-in dialog's network calls into EventBus
 * events, so screens subscribe to events instead of holding listeners. Each public method wraps a
 * request on SignDialogNetController with a Volley listener pair. The listener parses the JSON
 * reply with fastjson into a bean and posts an event carrying a status code and, on success, that
 * bean. hasShowCloseAd and postDouble post a status-0 event before sending, then 1 on success and
 * 2 on failure. postJddSignInThreeTimesAward posts nothing up front and reports only 2 or 3.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInDialogController {
    private final SignDialogNetController netController;
    private Context context;
    /**
     * Volatile so that the double-checked lock in getIns never hands another thread a partly built
     * instance.
     */
    private volatile static SignInDialogController instance;

    private SignInDialogController(Context context) {
        // The application context is kept so that the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        netController = new SignDialogNetController(this.context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * the argument. The lock is taken only while the instance is still null. Any failure during
     * construction is rethrown and leaves the field null, so a later call tries again.
     */
    public static SignInDialogController getIns(Context context) {
        if (null == instance) {
            try {
                synchronized (SignInDialogController.class) {
                    if (null == instance) {
                        instance = new SignInDialogController(context);
                    }
                }
            } catch (Throwable e) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
        }

        SignInDialogController result = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public void hasShowCloseAd(int adId) {
        // Posted before the request is sent, so subscribers learn that a request has started. If
        // requestShowAdStatus fails while sending, it swallows the exception and no 1 or 2 event
        // ever follows this one.
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply is turned back into a string so fastjson can map it onto the bean
                // class.
                SignInShowAdBean bean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
                EventBus.getDefault().post(new SignInShowAdEvent(1, bean));
                for (int i = 0; i < 10; i++) {
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInShowAdEvent(2));

                for (int i = 0; i < 10; i++) {
                }
            }
        };
        this.netController.requestShowAdStatus(adId, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void postDouble() {
        // Same start, success and failure sequence as hasShowCloseAd, here with SignInDataEvent
        // and a SignInDoubleBean.
        EventBus.getDefault().post(new SignInDataEvent(0));
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInDoubleBean bean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
                EventBus.getDefault().post(new SignInDataEvent(1, bean));

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInDataEvent(2));

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        this.netController.requestDoubleSign(listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void postJddSignInThreeTimesAward() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInJddAwardBean bean = JSON.parseObject(response.toString(), SignInJddAwardBean.class);
                // A null bean and a coin count of zero both count as no award. Either one gives
                // the same code 3 event as a network error.
                if (bean != null && bean.getCoinCount() != 0) {
                    EventBus.getDefault().post(new SignInJddDataEvent(2, bean));
                } else {
                    EventBus.getDefault().post(new SignInJddDataEvent(3));
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInJddDataEvent(3));

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        };
        this.netController.requestSignDialogPost(listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
