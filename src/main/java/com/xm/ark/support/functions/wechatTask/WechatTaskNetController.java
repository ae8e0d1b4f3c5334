/*
 * Sends the network request that fetches one WeChat task. It extends BaseNetController, which
 * supplies getUrl and the request builder, and getFunName names the service for that base class.
 * fetchWxTask issues a GET and passes the caller's success and failure listeners straight to the
 * request.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {

    /**
     * Path prefix; the task id is appended to it to form the request URL.
     */
    private static final String baseUrlPath = StringDecoder.decode("");

    /**
     * Protected, so only code in this package or a subclass creates it; WechatTaskController does.
     */
    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String tag = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    void fetchWxTask(@Nullable String taskId,
                     Response.Listener<JSONObject> success,
                     Response.ErrorListener fail) {
        // A null taskId is concatenated as the text "null".
        String urlPath = getUrl(baseUrlPath + taskId);
        // The body is empty, so the request carries its data only in the URL.
        JSONObject json = new JSONObject();
        requestBuilder().Url(urlPath).Json(json)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.GET).build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
