/*
 * Sends the pendant reward request. It posts an empty JSON body to the address that getUrl builds
 * from a decoded path, and hands the reply straight to the caller's Volley listeners.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 金豆挂件的网络请求
 */
public class JindouFloatNetController extends BaseNetController {

    JindouFloatNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Supplies the base controller with its function name, decoded at call time.
        return StringDecoder.decode("");
    }

    void requestReward(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body is always an empty JSONObject; success and failure go unchanged to the given
        // listeners.
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(new JSONObject())
                .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }
}
