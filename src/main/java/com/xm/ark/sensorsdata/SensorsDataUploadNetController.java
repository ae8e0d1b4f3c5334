/*
 * Builds POST requests that carry analytics data to the backend, using the request builder from
 * BaseNetController. There are three senders. The first sends an event name with AES-encrypted
 * properties. The second sends plain properties. The third sends properties together with a true
 * flag. Each sender wraps its payload in a new JSONObject under decoded keys and takes its URL
 * from getHostCommerceNew with a decoded path. Each uses the same retry policy and passes success
 * and failure straight to the caller's listeners.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据上传网络请求
 */
class SensorsDataUploadNetController extends BaseNetController {
    private static final String tag = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String str;
        str = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }

    /**
     * 上传事件，事件属性加密后发送
     *
     * @param eventName 事件名
     * @param event 事件属性
     * @param listener 成功回调
     * @param errorListener 失败回调
     */
    public void sendEncryptedEvent(String eventName, JSONObject event,
                                   Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject requestJson = new JSONObject();
        try {
            // The event name is put first, so it is present even when encryption fails or the
            // event is null.
            requestJson.put(StringDecoder.decode(""), eventName);
            // With a null event, the request carries only the event name, with no encrypted field
            // and no flag.
            if (event != null) {
                // The JSON text of the properties is encrypted. On success, the ciphertext and a
                // true marker are both added.
                String encryptData = AESUtils.encrypt(event.toString());
                requestJson.put(StringDecoder.decode(""), encryptData);
                requestJson.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();

            try {
                requestJson.put(StringDecoder.decode(""), event);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Runs only in debug mode with a non-null event. It passes the name and plain properties
        // to JSONUtils.formatJson and does not change the request.
        if (AdCoreFacade.isDebugMode() && event != null) {
            try {
                JSONObject msgJson = new JSONObject();
                msgJson.put(StringDecoder.decode(""), eventName);
                msgJson.put(StringDecoder.decode(""), event);
                JSONUtils.formatJson(msgJson.toString());
            } catch (Exception e) {
            }
        }
        // Uses a 2500 ms initial timeout and 3 retries. With Volley's default multiplier of 1,
        // each retry doubles the timeout: 2500, 5000, 10000, then 20000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        // The request is queued asynchronously. Volley later calls the listener or errorListener
        // that the caller passed in.
        requestBuilder().Url(url)
                .Json(requestJson)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 上传属性数据
     *
     * @param properties 属性数据
     * @param listener 成功回调
     * @param errorListener 失败回调
     */
    public void sendPlainData(JSONObject properties,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        // Sends properties as they are, with no encryption and no flag.
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject requestJson = new JSONObject();
        try {
            // org.json's put drops the key when the value is null, so null properties produce an
            // empty body.
            requestJson.put(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Formats the request text. The request itself is sent unchanged.
        JSONUtils.formatJson(requestJson.toString());
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        requestBuilder().Url(url)
                .Json(requestJson)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 上传属性数据（附带标记）
     *
     * @param properties 属性数据
     * @param listener 成功回调
     * @param errorListener 失败回调
     */
    public void sendFlaggedData(JSONObject properties,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject requestJson = new JSONObject();
        try {
            // Identical to sendPlainData except for this extra key set to true.
            requestJson.put(StringDecoder.decode(""), true);
            requestJson.put(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(requestJson.toString());
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        requestBuilder().Url(url)
                .Json(requestJson)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        for (int i = 0; i < 10; i++) {
        }
    }
}
