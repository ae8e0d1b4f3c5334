/*
 * Fluent builder that collects URL, body, method, listeners, success code and retry policy for an
 * AbstractNetRequest subclass, whose build passes the builder to the request constructor.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求构建器，与 NetRequest.NetRequestBuilder 同样的用法
 */
public abstract class AbstractNetRequestBuilder<R extends AbstractNetRequest<R, T>, T> {

    protected Context mContext;
    protected RequestQueue mRequestQueue;
    /**
     * The method defaults to POST and the success code to 0; the retry policy stays null unless
     * set.
     */
    protected int mMethod = Request.Method.POST;
    protected int mSuccessCode = 0;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected String mRequestUrl;
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;

    protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
        this.mContext = context;
        this.mRequestQueue = requestQueue;
    }

    /**
     * Each setter returns this builder typed as the base class, so subclass-specific setters must
     * be called before these in a chain.
     */
    public AbstractNetRequestBuilder<R, T> Url(String url) {
        this.mRequestUrl = url;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Json(JSONObject json) {
        this.mRequestData = json;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray jsonArray) {
        this.mRequestArray = jsonArray;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Method(int method) {
        this.mMethod = method;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
        this.mListener = listener;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener errorListener) {
        this.mErrorListener = errorListener;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> SuccessCode(int code) {
        this.mSuccessCode = code;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy retryPolicy) {
        this.mDefaultRetryPolicy = retryPolicy;
        return this;
    }

    /**
     * Subclasses create the request from this builder.
     */
    public abstract R build();
}
