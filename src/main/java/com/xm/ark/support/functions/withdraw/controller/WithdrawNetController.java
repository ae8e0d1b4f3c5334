/*
 * Builds withdrawal-related POST requests with JSON bodies and sends them through
 * BaseNetController's request builder. withDraw builds its URL with the inherited getUrl. The
 * other methods build their URLs on NetSeverUtils' commerce host with two decoded path parts each.
 * Results go straight to the caller's listeners. If building the body or the request throws, the
 * exception is only printed, so neither listener is called. Only withDraw passes a success code to
 * the builder.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * description：提现网络
 */
public class WithdrawNetController extends BaseNetController {


    public WithdrawNetController(Context mContext) {
        super(mContext);
    }

    /**
     * Function name this controller supplies to BaseNetController.
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 申请提现
     */
    public void withDraw(String userId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The URL comes from the inherited getUrl with a decoded path, unlike the commerce-host
        // URLs used by the methods below.
        String funName = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), userId);
            // Success code 1 is passed only here; the other requests leave it at the builder's
            // default.
            requestBuilder()
                    .Url(funName)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .SuccessCode(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String lookupKey = StringDecoder.decode("");

    /**
     * 积分提现 - 提现页
     */
    public void pointsWithdrawPage( String lookup, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The URL is built from the commerce host plus two decoded path parts; the body carries
        // only the lookup value.
        String funName = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), lookup);
            requestBuilder()
                    .Url(funName)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 积分提现 - 全部提现页
     */
    public void pointsAllWithdrawPage( String lookup, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Same body shape as pointsWithdrawPage and only a different path.
        String funName = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), lookup);
            requestBuilder()
                    .Url(funName)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 问答现金  - 问答现金提现
     */
    public void withdrawApplyWithdrawId( String lookup, String withdrawId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The body holds the lookup value and the withdrawal id, with the id sent as a string.
        String funName = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), lookup);
            jsonObject.put(StringDecoder.decode(""), withdrawId);
            requestBuilder()
                    .Url(funName)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 问答现金  - 问答现金提现
     * @param scene 提现场景
     */
    public void withdrawApplyWithdrawId(int scene, String lookup, String withdrawId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Same URL and fields as the overload above, plus the scene.
        String funName = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), lookup);
            jsonObject.put(StringDecoder.decode(""), withdrawId);
            // The scene is added as a number, after the same two fields the other overload sends.
            jsonObject.put(StringDecoder.decode(""), scene);
            requestBuilder()
                    .Url(funName)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
