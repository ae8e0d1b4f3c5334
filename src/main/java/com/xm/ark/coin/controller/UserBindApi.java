/*
 * Network controller for user account calls: login, WeChat binding, a parameterized query and a
 * user fetch. The POST calls share one private helper that sends a JSON body through
 * SecurityNetRequest and hands the response to the caller's Volley listeners. fetchUser instead
 * uses the inherited requestBuilder with GET. Endpoint paths and body keys come from
 * StringDecoder.decode, and the inherited getUrl turns each path into the request address.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户接口：按广告头登录、绑定微信、按参数查询、取用户信息
 */
public class UserBindApi extends BaseNetController {

    public UserBindApi(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Builds the request and sends it at once; nothing is returned, so results arrive only through
     * the two listeners.
     */
    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        SecurityNetRequest.requestBuilder(mContext)
                .Url(getUrl(path))
                .Json(body)
                .Method(Request.Method.POST)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }

    public void login(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sends an empty JSON object as the body.
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    public void bindWx(String iconUrl, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a missing field is left out of the
            // body rather than sent as null.
            body.put(StringDecoder.decode(""), iconUrl);
            body.put(StringDecoder.decode(""), nickName);
            body.put(StringDecoder.decode(""), openId);
            body.put(StringDecoder.decode(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), body, listener, errorListener);
    }

    public void query(Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Each map entry becomes a top-level string field of the body.
        post(StringDecoder.decode(""), new JSONObject(params), listener, errorListener);
    }

    public void fetchUser(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Method(Request.Method.GET)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }
}
