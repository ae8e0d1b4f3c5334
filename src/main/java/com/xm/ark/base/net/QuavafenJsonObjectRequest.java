/*
 * Volley JSON request whose response body is unzipped before parsing, and whose payload is taken
 * out of a server envelope before it reaches the listener. parseNetworkResponse unzips the raw
 * bytes with FileUtil.getUnZipString and builds a JSONObject. deliverResponse then reads an
 * integer code from that object and compares it with mSuccessCode. On a match it passes an inner
 * JSON object to the listener; otherwise it builds a QuavafenServerError for the error listener.
 * When the header string is non-empty, it is sent as the value of a single header and replaces all
 * default headers.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装的Json请求类，响应数据解压后解析
 */
public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * Envelope code that counts as success; any other code in a response is reported as a
     * QuavafenServerError.
     */
    private int mSuccessCode = 0;
    /**
     * Default expected code used by the six-argument constructor.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;

    /**
     * JSON-format text sent as one header's value; the constructor may strip one key from it.
     */
    private String mHeaderStr;

    /**
     * 构造函数
     * @param method 请求类型
     * @param url 请求地址
     * @param requestData 发送的数据data
     * @param headerStr header对应的数据
     * @param listener 响应的回调
     * @param errorListener 错误的回调
     */
    public QuavafenJsonObjectRequest(int method, String url, JSONObject requestData, String headerStr,
            final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Delegates with STATUS_SUCCESS, so a response whose code field is 0 counts as success.
        this(method, url, requestData, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    /**
     * 构造方法
     * @param method 请求类型
     * @param url 请求链接
     * @param requestData 请求数据
     * @param headerStr 请求头数据
     * @param listener 成功监听器
     * @param errorListener 失败监听器
     * @param successCode 成功状态码
     */
    public QuavafenJsonObjectRequest(int method, String url, JSONObject requestData, String headerStr,
            final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener, int successCode) {
        // JsonObjectRequest serializes requestData as the body and sends no body when it is null.
        super(method, url, requestData, listener, errorListener);
        mHeaderStr = headerStr;

        try {
            // Header text that is not valid JSON throws JSONException here and is caught, so
            // mHeaderStr keeps the caller's text unchanged. If the text is a JSON object holding
            // the key given by StringDecoder, that entry is removed and the object is serialized
            // again.
            JSONObject jObj = new JSONObject(mHeaderStr);
            if (jObj.has(StringDecoder.decode(""))) {
                jObj.remove(StringDecoder.decode(""));
                mHeaderStr = jObj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set after the header step; a header parse failure does not stop the success code from
        // being stored.
        mSuccessCode = successCode;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        StringDecoder.decode("");
        String sBuilder = StringDecoder.decode("") + response;
        try {
            // optInt returns 0 when the field is missing or not numeric, so with the default
            // success code of 0 an envelope without a code field is treated as success.
            int code = response.optInt(StringDecoder.decode(""));
            if (code == mSuccessCode) {
                // optJSONObject yields null when the field is missing or is not an object, so the
                // listener can receive null.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                // optString gives an empty string when the message field is absent.
                String message = response.optString(StringDecoder.decode(""));
                QuavafenServerError serverError = new QuavafenServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(message);
                deliverError(serverError);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e);
            // Copies the original stack trace so the ParseError points at where the failure
            // happened.
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public byte[] getBody() {
        // The gzip subclass builds on this value, so it must stay the plain serialized JSON.
        byte[] body = super.getBody();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        String contentType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return contentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-empty header string wins: only this one header is sent, and the parent's headers
        // are dropped.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> mHeader = new HashMap<>();
            mHeader.put(StringDecoder.decode(""), mHeaderStr);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return mHeader;
        }
        // An empty or null header string falls back to Volley's default headers.
        Map<String, String> headers = super.getHeaders();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // Any failure here, such as data that is not compressed or text that is not JSON,
            // becomes a ParseError, and the envelope is never examined.
            String jsonString = FileUtil.getUnZipString(response.data);
            // Cache metadata is taken from the HTTP response headers.
            result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Response<JSONObject> errorResult = Response.error(new ParseError(e));
            for (int i = 0; i < 10; i++) {
            }
            return errorResult;
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }
}
