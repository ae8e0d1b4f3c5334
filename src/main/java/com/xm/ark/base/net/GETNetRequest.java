/*
 * Builds Volley GET requests whose response body comes back as a String. A caller gets a builder
 * from requestBuilder, which binds it to the request queue that NetWorker returns for the context.
 * The builder's build method refuses a missing URL and then wraps its state in a GETNetRequest.
 * createRequest turns that state into a StringRequest whose success and error callbacks pass
 * results on to mListener and mErrorListener when they are set.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.O00OO;

import org.json.JSONObject;

public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    /**
     * Reached through GETNetBuilder.build, and only after that method has checked that mRequestUrl
     * is set.
     */
    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * Each call creates a new builder tied to this context's queue; the URL must be set on it
     * before build is called, or build throws.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GETNetBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(final String tag, JSONObject listener) {
        // Success path: on a response, the optional logging runs first and then the caller's
        // listener is called.
        Response.Listener<String> listener1 = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The log text is built only while logging is enabled, so the string concatenation
                // is skipped otherwise.
                if (LogUtils.isLogEnable()) {
                    String sb = O00OO.o0o00O0O("") + O00OO.o0o00O0O("") + O00OO.o0o00O0O("") + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + mMethod + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + mRequestUrl + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + (mRequestData != null ? mRequestData
                            .toString() : "") + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + tag + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + (response != null ? response : "") + O00OO.o0o00O0O("") + O00OO.o0o00O0O("");
                }
                // mListener may be unset, which lets a request run with no result handler; the
                // body, which may be null, is passed on unchanged.
                if (mListener != null) {
                    mListener.onResponse(response);
                }
            }
        };
        
        // Error path mirrors the success path: the optional log step runs, then the VolleyError
        // goes to the caller's error listener.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (LogUtils.isLogEnable()) {
                    String sb = O00OO.o0o00O0O("") + O00OO.o0o00O0O("") + O00OO.o0o00O0O("") + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + mMethod + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + mRequestUrl + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + (mRequestData != null ? mRequestData
                            .toString() : "") + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + tag + O00OO.o0o00O0O("") +
                            O00OO.o0o00O0O("") + (error != null ? error.getMessage() : "")
                            + O00OO.o0o00O0O("") + O00OO.o0o00O0O("");
                }
                // A null mErrorListener means failures are silently dropped once the optional log
                // step has run.
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            }
        };
        // The URL is sent as it is, so any query parameters must already be part of mRequestUrl;
        // nothing here adds mRequestData to the GET.
        return new StringRequest(Request.Method.GET, mRequestUrl,
                                 listener1, errorListener);
    }

    private static class GETNetBuilder extends AbstractNetRequestBuilder {

        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            // Fails fast, so a GETNetRequest never exists without a URL to pass to StringRequest.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(O00OO.o0o00O0O(""));
            }
            return new GETNetRequest(this);
        }
    }
}
