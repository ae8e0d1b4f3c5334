/*
 * Sends simple user-data requests: each method builds a JSON body, gets its URL from
 * BaseNetController.getUrl and sends through requestBuilder with the caller's callbacks. The three
 * methods differ in HTTP method (PUT, POST, GET) and in which fields they send. An exception while
 * building the body or the request is caught and printed, and then neither callback is invoked.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * @desc 用户部分信息的简单请求
 */
public class UserNetController extends BaseNetController {
    private final String tag;
    public UserNetController(Context context) {
        super(context);
        // getClass() gives the runtime class, so a subclass gets its own simple name.
        tag = getClass().getSimpleName();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 以PUT方式提交用户数据
     */
    public void submitUserData(int age, int sex, String imei, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        JSONObject object = new JSONObject();
        try {
            // All three fields are always added; with org.json, putting a null imei removes that
            // key instead.
            object.put(StringDecoder.decode(""), age);
            object.put(StringDecoder.decode(""), sex);
            object.put(StringDecoder.decode(""), imei);

            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            // Swallowed: the caller hears nothing, so a waiting UI gets no success or failure.
            e.printStackTrace();
        }
    }

    /**
     * 更新用户数据，第二个参数大于0时才上传
     */
    public void updateUserData(int age, int sex, String alipayUserId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), age);
            // A sex of 0 or less is left out, e.g. sex 0 sends only age and alipayUserId.
            if (sex > 0) {
                object.put(StringDecoder.decode(""), sex);
            }
            // A null alipayUserId leaves the key out, as org.json's put removes a key for null.
            object.put(StringDecoder.decode(""), alipayUserId);

            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户数据
     */
    public void fetchUserData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        // An empty JSON object is attached even though the request is a GET.
        JSONObject object = new JSONObject();
        try {
            requestBuilder()
                    .Url(url)
                    .Json(object)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
