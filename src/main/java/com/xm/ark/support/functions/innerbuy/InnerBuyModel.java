/*
 * Sends the in-app purchase requests to the commerce host: placing an order, listing commodities,
 * listing a user's order history and checking one order's status. Each public method resolves its
 * endpoint through getUrl, builds a JSON body from its arguments and issues a POST through
 * SecurityNetRequest. It hands the caller's Volley success and error listeners straight to the
 * request, so results come back only through them. The class keeps no per-call state; the endpoint
 * paths are shared constants, and InnerBuyPresenter constructs it with the Application as context.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * Endpoint paths, each decoded once when the class loads and passed to getUrl by the matching
     * request method.
     */
    private static final String commodityListUrl = StringDecoder.decode("");
    private static final String orderUrl = StringDecoder.decode("");
    private static final String orderStatusUrl = StringDecoder.decode("");
    private static final String orderHistoryUrl = StringDecoder.decode("");

    /**
     * Protected, so only this package and subclasses can construct it; mContext, used by every
     * request builder below, comes from the base controller that receives this context.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    /**
     * Supplies the function name that the base controller asks for, taken from a decoded constant.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    /**
     * Directs the requests of this controller to the host returned by
     * NetSeverUtils.getHostCommerceNew.
     */
    @Override
    protected String getHost() {
        String hostCommerceNew = NetSeverUtils.getHostCommerceNew();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hostCommerceNew;
    }

    /**
     * Places an order for cnt units of commodityId. The body always carries the commodity and the
     * count; the user field is added only when userId is non-empty, so an order with no user sends
     * just two fields.
     */
    public void orderWithCommodity(String userId, String commodityId, int cnt, final Response.Listener<JSONObject> successListener, final Response.ErrorListener failListener) {
        String url = getUrl(orderUrl);
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is swallowed, so the request is still sent with whatever fields
        // were added before the failure.
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            // Under Android's org.json, put with a null commodityId removes the key instead of
            // storing null, so a null id yields a body without that field.
            jsonObject.put(StringDecoder.decode(""), commodityId);
            jsonObject.put(StringDecoder.decode(""), cnt);
        } catch (JSONException e) {
        }
        // Built as a POST with the JSON body; the same listener objects are passed in, so the
        // caller receives the raw response JSONObject or the VolleyError.
        SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(failListener)
                .Method(com.android.volley.Request.Method.POST)
                .build();

        // Sends the built request; the outcome reaches the caller only through the listeners.
        build.request();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Lists commodities, optionally filtered by type. A null or empty commodityType leaves
     * jsonObject null, so the POST goes out with no body, while a non-empty type sends a one-field
     * object.
     */
    public void queryCommodityList(String commodityType, final Response.Listener<JSONObject> successListener, final Response.ErrorListener failListener) {
        String url = getUrl(commodityListUrl);
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(commodityType)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), commodityType);
            } catch (JSONException e) {
            }
        }
        SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(failListener)
                .Method(com.android.volley.Request.Method.POST)
                .build();
        build.request();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fetches the order history. Unlike queryCommodityList, the body is always an object: with a
     * null or empty userId it is sent as an empty {} rather than null.
     */
    public void queryOrderHistoryList(String userId, final Response.Listener<JSONObject> successListener, final Response.ErrorListener failListener) {
        String url = getUrl(orderHistoryUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException e) {
        }
        SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(failListener)
                .Method(com.android.volley.Request.Method.POST)
                .build();
        build.request();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Looks up one order's status; as with the commodity list, a null or empty orderId sends no
     * body at all rather than an empty object.
     */
    public void queryOrderStatus(String orderId, final Response.Listener<JSONObject> successListener, final Response.ErrorListener failListener) {
        String url = getUrl(orderStatusUrl);
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(orderId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), orderId);
            } catch (JSONException e) {
            }
        }
        SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(failListener)
                .Method(com.android.volley.Request.Method.POST)
                .build();
        build.request();

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
