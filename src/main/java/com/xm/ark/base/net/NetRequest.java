/*
 * Builds and sends Volley JSON requests whose body and signed header are prepared just before they
 * are queued. NetRequest.requestBuilder takes the RequestQueue from NetWorker and hands it to a
 * NetRequestBuilder, which collects the URL, HTTP method, body (object or array), listeners, retry
 * policy and success code. build() fills in an empty body object, rejects a null URL and copies
 * every setting into a NetRequest. request() and requestOpen() then build the header, transform
 * the body, wrap both in a QuavafenJsonObjectRequest through createRequest and add it to the
 * queue, whose callbacks forward to the caller's listeners.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {
    protected static final String TAG = StringDecoder.decodeString("");
    /**
     * Never null on instances made by build(), which throws when no URL was set; an empty string
     * still passes that check.
     */
    @NonNull
    protected String mRequestUrl;
    /**
     * References are copied straight from the builder, not cloned, so the caller's JSONObject is
     * the same object later passed to NetSeverUtils.getParamJsonObject.
     */
    protected JSONObject mRequestData;
    /**
     * Used as the body source instead of mRequestData only when it is non-null and has at least
     * one element.
     */
    protected JSONArray mRequestArray;
    protected Context mContext;
    protected Response.ErrorListener mErrorListener;
    protected Response.Listener<JSONObject> mListener;
    protected int mMethod;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    /**
     * Passed unchanged as the last constructor argument of QuavafenJsonObjectRequest; the builder
     * default is 0.
     */
    protected int mSuccessCode;
    /**
     * Supplied by NetWorker.getRequestQueue in requestBuilder; request() and requestOpen() add the
     * finished request to it.
     */
    protected RequestQueue mRequestQueue;

    /**
     * Protected, so outside this package or subclasses instances come only from
     * NetRequestBuilder.build(), which has already applied the body default and URL check.
     */
    protected NetRequest(NetRequestBuilder builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }


    /**
     * Entry point for callers; the queue is looked up once here and reused by every request built
     * from this builder.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        NetRequestBuilder builder = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return builder;
    }


    public static class NetRequestBuilder {
        /**
         * Any Volley Request.Method constant can replace this POST default through Method().
         */
        private int mMethod = Request.Method.POST;
        private Context mContext;
        private DefaultRetryPolicy mDefaultRetryPolicy;

        private int mSuccessCode = 0;

        private RequestQueue mRequestQueue;

        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;

        /**
         * Private, so the builder is reached through createBuilder, which also attaches the queue.
         */
        private NetRequestBuilder(Context context) {
            this.mContext = context;
        }

        static NetRequestBuilder createBuilder(Context context, RequestQueue queue) {
            NetRequestBuilder netRequestBuilder = new NetRequestBuilder(context);
            netRequestBuilder.mRequestQueue = queue;
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return netRequestBuilder;
        }

        public NetRequestBuilder Method(int method) {
            this.mMethod = method;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * A null argument is allowed; build() replaces a null body with an empty JSONObject.
         */
        public NetRequestBuilder Json(JSONObject json) {
            this.mRequestData = json;
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return this;
        }

        /**
         * An empty array is stored but ignored by transformJson, which then falls back to the
         * object body.
         */
        public NetRequestBuilder JsonArray(JSONArray jsonArray) {
            this.mRequestArray = jsonArray;
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Url(String url) {
            this.mRequestUrl = url;
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            this.mListener = listener;

            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            this.mErrorListener = errorListener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Left null, createRequest applies its own 30-second, single-retry policy instead.
         */
        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mDefaultRetryPolicy = retryPolicy;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * The body default is applied before the URL check, so a builder with only Url("...") set
         * yields a request whose body is {} and whose array is null.
         */
        public NetRequest build() {
            if (this.mRequestData == null) {
                this.mRequestData = new JSONObject();
            }
            // Only null is rejected here; the URL is not otherwise validated.
            if (null == this.mRequestUrl) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decodeString(""));
                if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
            NetRequest netRequest = new NetRequest(this);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return netRequest;
        }

        /**
         * Returns the builder like the other setters, so it can appear anywhere in the chain
         * before build().
         */
        public NetRequestBuilder SuccessCode(int code) {
            this.mSuccessCode = code;
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }
    }

    /**
     * The caller supplies both the serialized signed header and the already transformed body; the
     * lambdas below read this request's fields when Volley invokes them, not when they are
     * created.
     */
    protected Request<?> createRequest(String signHeader, JSONObject bodyJson) {
        Request<JSONObject> jsonObjectRequest;
        jsonObjectRequest = new QuavafenJsonObjectRequest(this.mMethod, this.mRequestUrl, bodyJson, signHeader, object -> {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decodeString(""));
            sb.append(StringDecoder.decodeString(""));
            sb.append(StringDecoder.decodeString(""));
            sb.append(this.mMethod);
            sb.append(StringDecoder.decodeString(""));
            sb.append(this.mRequestUrl);
            sb.append(StringDecoder.decodeString(""));
            sb.append(this.mRequestData != null ? this.mRequestData.toString() : "");
            sb.append(StringDecoder.decodeString(""));
            sb.append(signHeader);
            sb.append(StringDecoder.decodeString(""));
            sb.append(object != null ? object.toString() : "");
            sb.append(StringDecoder.decodeString(""));
            // Listeners are optional; with none set, the response is received and dropped without
            // error.
            if (mListener != null) {
                mListener.onResponse(object);
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        }, (VolleyError error) -> {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decodeString(""));
            sb.append(StringDecoder.decodeString(""));
            sb.append(StringDecoder.decodeString(""));
            sb.append(this.mMethod);
            sb.append(StringDecoder.decodeString(""));
            sb.append(this.mRequestUrl);
            sb.append(StringDecoder.decodeString(""));
            sb.append(this.mRequestData != null ? this.mRequestData.toString() : "");
            sb.append(StringDecoder.decodeString(""));
            sb.append(signHeader);
            sb.append(StringDecoder.decodeString(""));
            sb.append(error != null ? error.getMessage() : "");
            sb.append(StringDecoder.decodeString(""));
            // A null error listener means Volley failures such as timeouts are silently ignored.
            if (this.mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }, this.mSuccessCode);
        // A caller-supplied policy replaces the default entirely, including its timeout and retry
        // count.
        if (this.mDefaultRetryPolicy != null) {
            jsonObjectRequest.setRetryPolicy(this.mDefaultRetryPolicy);
        } else {
            // Initial timeout 30000 ms with at most 1 retry, so at most two attempts; with
            // Volley's default backoff multiplier of 1, the retry's timeout becomes 30000 + 30000
            // × 1 = 60000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString(""));
        sb.append(StringDecoder.decodeString(""));
        sb.append(StringDecoder.decodeString(""));
        sb.append(this.mMethod);
        sb.append(StringDecoder.decodeString(""));
        sb.append(this.mRequestUrl);
        sb.append(StringDecoder.decodeString(""));
        if (this.mRequestArray != null) {
            sb.append(this.mRequestArray.toString());
        } else {
            sb.append(this.mRequestData != null ? this.mRequestData.toString() : "");
        }
        sb.append(StringDecoder.decodeString(""));
        sb.append(signHeader);
        sb.append(StringDecoder.decodeString(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return jsonObjectRequest;
    }

    /**
     * Uses the regular signer (transformHearer(false)); if header building throws JSONException,
     * nothing is queued and neither listener is called.
     */
    public final void request() {

        // The header is built before the body because Java evaluates arguments left to right; a
        // failure there skips transformJson and the queue add.
        try {
            Request<?> request = this.createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same flow as request() except that transformHearer(true) selects EncodeUtils.signOpenJson
     * for the header.
     */
    public final void requestOpen() {

        try {
            Request<?> request = this.createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Starts from NetSeverUtils.getPheadJson, adds the current time in milliseconds, signs the
     * object and stores the signer's result back into it before serializing the whole object as
     * the header string.
     */
    protected String transformHearer(boolean isOpen) throws JSONException {
        JSONObject jsonObject = NetSeverUtils.getPheadJson(this.mContext);
        // Added before the signing call so the time is part of the object the signer receives, and
        // each call produces a fresh value.
        jsonObject.put(StringDecoder.decodeString(""), System.currentTimeMillis());
        String timestamp = isOpen ? EncodeUtils.signOpenJson(jsonObject) : EncodeUtils.signJson(jsonObject);
        jsonObject.put(StringDecoder.decodeString(""), timestamp);
        // Called after the signing result is stored and before toString, so anything it adds to
        // the object ends up in the returned header.
        SecureVerifier.SecureVerifyAdHead(jsonObject);
        String signHeader = jsonObject.toString();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return signHeader;
    }

    /**
     * Picks the body source: an array with, say, 2 elements goes through getParamJsonArray, while
     * a null or empty array sends mRequestData (at least {} after build()) through
     * getParamJsonObject.
     */
    protected JSONObject transformJson() {

        JSONObject requestJson;
        if (mRequestArray != null && mRequestArray.length() > 0) {
            requestJson = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            requestJson = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return requestJson;
    }


}
