/*
 * Sends the widget configuration GET request for WidgetApi.prepare, using BaseNetController's URL
 * building and request builder.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    private final String logTag = getClass().getSimpleName();

    WidgetNetController(Context ctx) {
        super(ctx);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    // GET 获取配置信息
    void fetchConfig(Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // The request is a GET with an empty JSON body. If building or sending it throws, the
            // exception is only printed and neither listener is called.
            requestBuilder().Url(url)
                    .Json(new JSONObject())
                    .Success(listener)
                    .Fail(error)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
