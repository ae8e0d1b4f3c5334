/*
 * Sends the two Alipay login requests to the commerce host: fetching the authorization sign
 * parameters and binding Alipay ids to the account. Both build the URL from
 * NetSeverUtils.getHostCommerceNew, a decoded service segment and a decoded path. They then POST
 * through the base class's request builder, passing the caller's success and error listeners
 * straight through.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Describe:免 密 登录NetController
 */
public class AliLoginNetController extends BaseNetController {

    private static final String commerceEndpoint = StringDecoder.decode(
            ""
    );

    private static final String aiLoginSignPath = StringDecoder.decode(
            ""
    );

    private static final String bindAliPath = StringDecoder.decode(
            ""
    );

    public AliLoginNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(
                ""
        );
    }

    /**
     * 获取授权登陆参数
     */
    public void getAiLoginSign(Response.Listener<JSONObject> succ, Response.ErrorListener fail) {

        // The host is looked up on every call rather than cached.
        String host = NetSeverUtils.getHostCommerceNew();
        String url = NetSeverUtils.getUrl(host, StringDecoder.decode(
                ""
        ), aiLoginSignPath);
        // No JSON body is sent for the sign request.
        requestBuilder().Url(url).Json(null).Success(succ).Fail(fail).Method(Request.Method.POST).build().request();
    }

    /**
     * 绑定支付宝
     */
    public void bindAli(String alipayOpenId, String aliUserId, Response.Listener<JSONObject> succ, Response.ErrorListener fail) {
        JSONObject jsonParam = new JSONObject();

        try {
            jsonParam.put(StringDecoder.decode(
                    ""
            ), alipayOpenId);
            jsonParam.put(StringDecoder.decode(
                    ""
            ), aliUserId);
        } catch (Exception e) {
            // A failed put is only printed, and the request below is still sent with whatever keys
            // were set.
            e.printStackTrace();
        }

        String host = NetSeverUtils.getHostCommerceNew();
        String url = NetSeverUtils.getUrl(host, StringDecoder.decode(
                ""
        ), bindAliPath);
        // Uses the same host and segment as the sign request; only the path and the body differ.
        requestBuilder().Url(url).Json(jsonParam).Success(succ).Fail(fail).Method(Request.Method.POST).build().request();
    }

}
