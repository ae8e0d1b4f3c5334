/*
 * A JSON-object Volley request that sends the caller's headers merged into device info and screens
 * each reply by a success flag before it reaches the listener. Replies whose flag is false become
 * a CommonServerError and go down the error path instead, so the listener only sees successful
 * bodies. Every attempt uses one fixed timeout with no retries.
 */
package com.obraren.tool.network.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RetryJsonRequest extends JsonObjectRequest {
    private final HashMap<String, String> headers;
    private String url;
    private JSONObject body;

    public RetryJsonRequest(int method, String url,
                            JSONObject jsonRequest,
                            HashMap<String, String> headers,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = jsonRequest;
        setDefaultRetryPolicy();
    }

    /**
     * DefaultRetryPolicy takes a timeout, a retry count and a backoff multiplier: here a 10,000 ms
     * timeout, zero retries and no backoff, so each request is tried once.
     */
    private void setDefaultRetryPolicy() {
        setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                0.0F));
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        String.format(StringDecoder.o0o00O0O(""), url, headers, error.toString());
        StringDecoder.o0o00O0O("");
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        StringDecoder.o0o00O0O("");
        String urlLine = StringDecoder.o0o00O0O("") + url;
        if (body != null) {
            StringDecoder.o0o00O0O("");
            String bodyLine = StringDecoder.o0o00O0O("") + body.toString();
        }
        StringDecoder.o0o00O0O("");
        String responseLine = StringDecoder.o0o00O0O("") + response.toString();
        // The flag is read with optBoolean, so a reply that lacks it counts as a failure.
        boolean success = response.optBoolean(StringDecoder.o0o00O0O(""));
        if (success) {
            super.deliverResponse(response);
        } else {
            // Missing numeric fields read as 0. When the inner code is 0, the outer code is
            // reused: code 5 with no inner code gives error code 5, while code 5 with inner code
            // 12 gives 12.
            int code = response.optInt(StringDecoder.o0o00O0O(""));
            int innerCode = response.optInt(StringDecoder.o0o00O0O(""));
            String msg = response.optString(StringDecoder.o0o00O0O(""));
            CommonServerError error = new CommonServerError(response.toString());
            error.setCode(code);
            error.setErrorCode(innerCode == 0 ? code : innerCode);
            error.setToastMsg(msg);
            deliverError(error);
        }
    }

    /**
     * Volley calls this when it sends the request. The caller's headers are written into the
     * device-info JSON, replacing device fields that have the same key, and the whole object is
     * sent as the value of one decoded header name. If device info cannot be built, the request
     * reports an error, cancels itself and sends no headers.
     */
    @Override
    public Map<String, String> getHeaders() {
        JSONObject deviceInfo = DeviceInfoBuilder.buildDeviceInfo(Utils.getApp());
        if (deviceInfo == null) {
            deliverError(new VolleyError(StringDecoder.o0o00O0O("")));
            cancel();
            return new HashMap<>();
        }
        if (headers != null) {
            for (String key : headers.keySet()) {
                try {
                    deviceInfo.put(key, headers.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Map<String, String> header = new HashMap<>();
        String device = deviceInfo.toString();
        StringDecoder.o0o00O0O("");
        String deviceLine = StringDecoder.o0o00O0O("") + device;
        header.put(StringDecoder.o0o00O0O(""), device);
        return header;
    }
}
