/*
 * Builds and sends the wheel feature's HTTP requests through BaseNetController's requestBuilder.
 * Each method resolves a URL from a decoded path with getUrl and builds a JSON body. It then
 * attaches the caller's Volley listeners and an HTTP method, and calls request(). requestWheelData
 * and requestGetReward use GET, and every other method uses POST. Any exception thrown while the
 * request is being built is printed and swallowed, so in that case neither listener is called and
 * the caller gets no result. The request methods are package-private and are called by
 * WheelController.
 */
package com.xm.ark.support.functions.wheel.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * <p>Description  : 游戏的网络请求</p>
 */
public class WheelNetController extends BaseNetController {
    private final String className = getClass().getSimpleName();

    /**
     * Created by WheelController with the application context.
     */
    protected WheelNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestWheelData(Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // The body is an empty JSON object, sent even though the request is a GET.
            JSONObject requestJSON = new JSONObject();
            requestBuilder().Url(url).Json(requestJSON).Success(successListener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 双倍奖励领取
     *
     * @param rewardType 奖励类型
     * @param rewardId   奖励id
     * @param amount     当前将要领取的奖励数量
     * @param successListener
     * @param errorListener
     */
    void requestCoinDouble(long rewardType,int rewardId, int amount,Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJSON = new JSONObject();
            // Three body fields, reward id, reward type and amount, each stored under its own
            // decoded key; a JSONException from put lands in the catch below.
            requestJSON.put(StringDecoder.decode(""),rewardId);
            requestJSON.put(StringDecoder.decode(""),rewardType);
            requestJSON.put(StringDecoder.decode(""),amount);
            requestBuilder().Url(url).Json(requestJSON).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestGetReward(int money, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // The amount is appended to the path rather than put in the body; for example, money 50
        // gives a path ending in 50.
        String url = getUrl(StringDecoder.decode("") + money);
        try {
            JSONObject requestJSON = new JSONObject();
            requestBuilder().Url(url).Json(requestJSON).Success(successListener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestClickAdReward(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // The body is empty; the server works out the ad-click reward without any client
            // fields.
            JSONObject requestJSON = new JSONObject();
            requestBuilder().Url(url).Json(requestJSON).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestLotteryDraw(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // The draw request is a POST with an empty body; the draw result comes only from the
            // response.
            JSONObject requestJSON = new JSONObject();
            requestBuilder().Url(url).Json(requestJSON).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestRedPacketReward(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJSON = new JSONObject();
            requestBuilder().Url(url).Json(requestJSON).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestCountdownTime(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJSON = new JSONObject();
            requestBuilder().Url(url).Json(requestJSON).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
