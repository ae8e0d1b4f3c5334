/*
 * Builds Volley requests whose JSON body is encoded with EncodeUtils before sending and whose
 * response text is decoded with EncodeUtils before parsing. requestBuilder returns a
 * SecurityBuilder bound to the shared queue from NetWorker. Its build() supplies an empty data
 * object when none was set and rejects a missing URL. createRequest wraps the caller's listeners
 * and creates a SecurityJsonObjectRequest. In that request, parseNetworkResponse decodes the raw
 * bytes into text, and deliverResponse checks the envelope code and passes on the inner data field
 * as a string. The listener lambda in the constructor then parses that string into the JSONObject
 * the caller receives.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全数据的Json请求类，请求体经过编码后发送
 */
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * Sets the expected envelope code to 0 for every secure request, after the base constructor
     * has run.
     */
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        mSuccessCode = 0;
    }

    /**
     * 返回一个安全请求的builder
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        // A raw type is needed because SecurityBuilder extends the raw AbstractNetRequestBuilder,
        // so the return below is unchecked.
        @SuppressWarnings("rawtypes")
        AbstractNetRequestBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        //noinspection unchecked
        return builder;
    }

    @Override
    protected Request<?> createRequest(final String tag, final JSONObject requestData) {
        final Response.Listener<JSONObject> responseListener = response -> {
            if (LogUtils.isLogEnable()) {
                // 调试模式下拼接请求日志内容
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String typeLog = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlLog = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String requestLog = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                StringDecoder.decode("");
                String idLog = StringDecoder.decode("") + tag;
                StringDecoder.decode("");
                String responseLog = StringDecoder.decode("") + (response != null ? response.toString() : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // With no caller listener set, a successful response goes nowhere.
            if (null != mListener) {
                mListener.onResponse(response);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        };
        final Response.ErrorListener errorListener = error -> {
            if (LogUtils.isLogEnable()) {
                // 调试模式下拼接请求日志内容
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String typeLog = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlLog = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String requestLog = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                StringDecoder.decode("");
                String idLog = StringDecoder.decode("") + tag;
                StringDecoder.decode("");
                String errorLog = StringDecoder.decode("") + (error != null ? error.getMessage() : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // With no caller error listener set, the error is dropped.
            if (null != mErrorListener) {
                mErrorListener.onErrorResponse(error);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        };

        // The tag is passed in the header-string position, so the tag text is what the request
        // parses as JSON and then sends from getHeaders.
        SecurityJsonObjectRequest securityJsonObjectRequest = new SecurityJsonObjectRequest(mMethod,
                mRequestUrl, requestData, tag, responseListener, errorListener, mSuccessCode);
        // A caller-supplied retry policy takes precedence over the default below.
        if (mDefaultRetryPolicy != null) {
            securityJsonObjectRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Uses a 30 s timeout, 1 retry and a backoff multiplier of 1.0. Volley grows the
            // timeout by timeout × multiplier on each retry, so the first try waits 30 000 ms and
            // the retry waits 60 000 ms.
            securityJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String typeLog = StringDecoder.decode("") + mMethod;
            StringDecoder.decode("");
            String urlLog = StringDecoder.decode("") + mRequestUrl;
            if (mRequestArray != null) {
                StringDecoder.decode("");
                String requestLog = StringDecoder.decode("") + mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                String requestLog = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
            }
            StringDecoder.decode("");
            String idLog = StringDecoder.decode("") + tag;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }

        return securityJsonObjectRequest;
    }

    /**
     * 安全数据请求类
     */
    private static class SecurityJsonObjectRequest extends JsonRequest {

        /**
         * Header text taken from the tag; it may have one key removed in the constructor.
         */
        private String mHeaderStr;

        /**
         * Envelope code that counts as success; createRequest passes the outer request's
         * mSuccessCode, which is 0.
         */
        private int mSuccessCode = 0;
        public static final int STATUS_SUCCESS = 0;

        public SecurityJsonObjectRequest(int method, String url, JSONObject requestBody, String headerStr,
                                         final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener, int successCode) {
            // requestBody must be non-null because toString is called on it; SecurityBuilder.build
            // provides an empty object when none was set. The encoded string becomes the body. The
            // success lambda receives the inner data string and parses it into a JSONObject. A
            // parse failure goes to errorListener instead. When listener is null, the response is
            // neither delivered nor reported.
            super(method, url, EncodeUtils.encode(requestBody.toString()), response -> {
                if (listener != null) {
                    try {
                        listener.onResponse(new JSONObject((String) response));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }, errorListener);
            if(LogUtils.isLogEnable()){
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + EncodeUtils.encode(requestBody.toString());
            }
            mSuccessCode = successCode;
            mHeaderStr = headerStr;

            // For example, a plain tag such as abc throws JSONException here and is sent unchanged
            // as the header value.
            try {
                JSONObject jObj = new JSONObject(mHeaderStr);
                if (jObj.has(StringDecoder.decode(""))) {
                    jObj.remove(StringDecoder.decode(""));
                    mHeaderStr = jObj.toString();
                }
            } catch (JSONException e) {
                // 非Json格式的请求头保持原样
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            // The cast holds because parseNetworkResponse only produces Strings.
            deliverResponse((String) response);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        protected void deliverResponse(String response) {
            StringDecoder.decode("");
            String log = StringDecoder.decode("") + response;
            try {
                JSONObject data = new JSONObject(response);
                // A missing or non-numeric code reads as 0, which matches the default success
                // code.
                int code = data.optInt(StringDecoder.decode(""));
                if (code == mSuccessCode) {
                    // optString returns the data field as text, including the JSON text when that
                    // field is an object. A missing field gives an empty string, and the
                    // constructor's lambda then fails to parse it and calls the error listener.
                    super.deliverResponse(data.optString(StringDecoder.decode("")));
                } else {
                    String message = data.optString(StringDecoder.decode(""));
                    // Uses the same error type as QuavafenJsonObjectRequest, so callers can handle
                    // a rejected envelope the same way for both request kinds.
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
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String getBodyContentType() {
            String contentType = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return contentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty tag becomes the only header sent; an empty or null tag falls back to
            // Volley's default headers.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> mHeader = new HashMap<>();
                mHeader.put(StringDecoder.decode(""), mHeaderStr);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return mHeader;
            }
            Map<String, String> headers = super.getHeaders();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return headers;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Response<String> result;
            try {
                // The bytes are read with the platform default charset, and the text is then
                // decoded by EncodeUtils; a failure in either step becomes a ParseError.
                String jsonString = new String(response.data);
                result = Response.success(EncodeUtils.decodeString(jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<String> errorResult = Response.error(new ParseError(e));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return errorResult;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // An empty object keeps requestBody.toString() in SecurityJsonObjectRequest from
            // failing on null.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                // A missing URL fails when build is called, before any request is created or
                // queued.
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw exception;
            }
            SecurityNetRequest request = new SecurityNetRequest(this);
            for (int i = 0; i < 10; i++) {
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return request;
        }
    }
}
