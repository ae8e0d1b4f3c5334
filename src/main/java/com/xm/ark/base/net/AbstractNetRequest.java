/*
 * Base for requests whose header is built from NetSeverUtils' common header JSON, stamped with the
 * current time, signed and checked. Subclasses only turn that header and the body into a Volley
 * request. A builder fills every field once in the constructor. request and requestOpen differ
 * only in the EncodeUtils signing method used, and both add the result to the shared queue.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带签名请求头的请求，子类决定具体的 Volley 请求
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest<R, T>, T> {

    protected Context mContext;
    protected RequestQueue mRequestQueue;
    protected int mMethod;
    protected String mRequestUrl;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected int mSuccessCode;
    protected DefaultRetryPolicy mDefaultRetryPolicy;

    /**
     * Copies the builder's values, so later builder changes do not affect this request.
     */
    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        this.mContext = builder.mContext;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mRequestUrl = builder.mRequestUrl;
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mSuccessCode = builder.mSuccessCode;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
    }

    /**
     * Receives the header as JSON text and the wrapped body, and returns the Volley request to
     * queue.
     */
    protected abstract Request<?> createRequest(String signHeader, JSONObject requestData);

    public final void request() {
        try {
            // If building the header throws a JSONException, the trace is printed and nothing is
            // queued; the caller's listeners are never called.
            mRequestQueue.add(createRequest(transformHearer(false), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as request, but the header is signed with EncodeUtils.signOpenJson.
     */
    public final void requestOpen() {
        try {
            mRequestQueue.add(createRequest(transformHearer(true), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHearer(boolean isOpen) throws JSONException {
        JSONObject jsonObject = NetSeverUtils.getPheadJson(mContext);
        // The time in milliseconds is added before signing, so it is part of the JSON handed to
        // the signer.
        jsonObject.put(StringDecoder.decodeString(""), System.currentTimeMillis());
        String sign = isOpen ? EncodeUtils.signOpenJson(jsonObject) : EncodeUtils.signJson(jsonObject);
        jsonObject.put(StringDecoder.decodeString(""), sign);
        // Only logs when the sign field is empty; the request still proceeds.
        SecureVerifier.SecureVerifyAdHead(jsonObject);
        return jsonObject.toString();
    }

    protected JSONObject transformJson() {
        // A non-empty array body takes priority over the JSON object; an empty array falls back to
        // the object.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }
}
