/*
 * Base for feature network controllers. It holds the application context and the shared Volley
 * queue, and builds URLs from a host, the subclass's function name and a path. The post helper
 * sends JSON through NetRequest and parses the reply with Gson into the given type. It then calls
 * the callback's onSuccess, or onFail with the tag prefixed to the error message.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import org.json.JSONObject;

import unnamed.NetResponse;
import unnamed.ResponseCallback;

/**
 * 网络控制器基类：拼接地址，提供请求构建器
 */
public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    protected BaseNetController() {
    }

    /**
     * The application context is kept so the controller holds no Activity; a null context leaves
     * both the context and the queue null.
     */
    protected BaseNetController(Context context) {
        this.mContext = context != null ? context.getApplicationContext() : null;
        if (this.mContext != null) {
            // Every controller shares the one queue from NetWorker.
            this.mRequestQueue = NetWorker.getRequestQueue(this.mContext);
        }
    }

    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    protected String getUrl(String path, String params) {
        // The params string is appended as given, so it must already start with its own separator.
        return getUrl(path) + params;
    }

    /**
     * Gives the same URL as getUrl.
     */
    protected String getNewUrl(String path) {
        return getUrl(path);
    }

    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    /** POST to this controller's path; the answer is parsed as the given type. The tag names the caller. */
    protected <T> void post(String tag, String path, Class<T> type, JSONObject params,
                            ResponseCallback<NetResponse<T>> callback) {
        // For example, tag "Foo" and an error message "timeout" give onFail("Foo: timeout").
        // Success converts the response to text and builds a new Gson for each reply.
        requestBuilder().Url(getUrl(path)).Json(params)
                .Success(response -> callback.onSuccess(new NetResponse<>(new Gson().fromJson(response.toString(), type))))
                .Fail(error -> callback.onFail(tag + ": " + error.getMessage()))
                .build().request();
    }

    /**
     * Does nothing here; subclasses with resources to release override it.
     */
    public void destroy() {
    }
}
