/*
 * Defines the single GET request for sign-in welfare info on top of BaseNetController. It sends an
 * empty JSON body and passes the reply only to the supplied listeners.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 签到请求
 */
public class SignNetController extends BaseNetController {
    protected SignNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    /**
     * Package-private and used by SignController. Unlike the dialog controller's requests, nothing
     * here catches exceptions thrown while the request is built or queued.
     */
    void requestSignInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));
        JSONObject requestData = new JSONObject();
        this.requestBuilder().Url(url).Json(requestData).Success(listener).Fail(errorListener).Method(0).build().request();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
