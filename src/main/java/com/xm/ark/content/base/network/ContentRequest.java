/*
 * Wraps a network request so that its results reach both the listeners the parent request was
 * built with and listeners the caller adds with success, fail and setJsonCallback. The
 * RequestDelegate made from the builder does the sending, cancelling and body or header
 * transformation, and it reports back to this object. On success, the raw JSON goes to the
 * original listener. When a JSON callback is set, its parsed result goes to the success listener.
 * Listener calls are posted to the UI thread. Errors are converted and sent to both error
 * listeners, then reported as a statistics event with the request body, URL, message and header.
 * requestAfterLogin first makes sure a user id exists, logging in if needed, before sending.
 */
package com.xm.ark.content.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.utils.ThreadCompat;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiHostProvider;
import unnamed.JsonResultCallback;
import unnamed.NetRequestBuilder;
import unnamed.RequestDelegate;

public final class ContentRequest<T> extends NetRequest implements Response.Listener, Response.ErrorListener {
    
    /**
     * Owns the actual sending and cancelling, and produces the header and JSON body; this class
     * only routes callbacks around it.
     */
    private final RequestDelegate delegate;
    
    private final Response.Listener<JSONObject> baseListener;
    private final Response.ErrorListener baseErrorListener;
    
    /**
     * Optional; without it the success listener is never called, because onResponse only calls
     * that listener with a result this callback produced.
     */
    private JsonResultCallback<T, JSONObject> jsonCallback;
    
    private Response.Listener<T> successListener;
    private Response.ErrorListener errorListener;
    /**
     * Header string last produced by transformHearer, kept so the error statistics can include it;
     * it stays null if no header has been transformed yet.
     */
    private String hearer;
    
    public ContentRequest(unnamed.NetRequestBuilder builder) {
        super(builder.requestBuilder);
        this.delegate = new RequestDelegate(builder);
        // 保存父类原有的监听器
        baseListener = mListener;
        baseErrorListener = mErrorListener;
        delegate.bindListener(this);
        delegate.bindErrorListener(this);
    }
    
    /**
     * These static accessors let the anonymous Runnables below read the listener fields at the
     * moment they run on the UI thread.
     */
    public static Response.Listener getBaseListener(ContentRequest request) {
        Response.Listener listener = request.baseListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }
    
    public static Response.Listener getSuccessListener(ContentRequest request) {
        Response.Listener listener = request.successListener;
        System.out.println("i will go to cinema but not a kfc");
        return listener;
    }
    
    public static Response.ErrorListener getBaseErrorListener(ContentRequest request) {
        Response.ErrorListener listener = request.baseErrorListener;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return listener;
    }
    
    public static Response.ErrorListener getErrorListener(ContentRequest request) {
        Response.ErrorListener listener = request.errorListener;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return listener;
    }
    
    /**
     * Cancelling is passed to the delegate, which controls the underlying request.
     */
    public final void cancel() {
        delegate.cancelRequest();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    /**
     * Returns this for chaining; set it before the request starts, because onErrorResponse reads
     * the field when an error arrives.
     */
    public ContentRequest<?> fail(Response.ErrorListener listener) {
        this.errorListener = listener;
        for (int i = 0; i < 10; i++) {}
        return this;
    }
    
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The error is converted once, so both listeners and the statistics report see the same
        // object and message.
        final VolleyError error = ApiHostProvider.convertError(volleyError);
        // Only the listener calls are posted to the UI thread; the statistics report below is
        // built and sent at once on the current thread. For the report, the body is taken from
        // mRequestData if present, else mRequestArray, else an empty string.
        ThreadCompat.runInUi(new Runnable() {
            @Override
            public void run() {
                // Both error listeners are optional; when both exist, the parent's one runs first,
                // then the one given to fail.
                if (getBaseErrorListener(ContentRequest.this) != null) {
                    getBaseErrorListener(ContentRequest.this).onErrorResponse(error);
                }
                if (getErrorListener(ContentRequest.this) != null) {
                    getErrorListener(ContentRequest.this).onErrorResponse(error);
                }
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        // 埋点
        ContentStatistics.newRequest(StringDecoder.decode(""))
                .put(StringDecoder.decode(""),  mRequestData == null ? (mRequestArray == null ? "" : mRequestArray.toString()) : mRequestData.toString())
                .put(StringDecoder.decode(""), mRequestUrl)
                .put(StringDecoder.decode(""), error.getMessage())
                .put(StringDecoder.decode(""), hearer)
                .request();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    @Override
    public void onResponse(Object o) {
        // Untyped entry point from the delegate; it casts to JSONObject and hands off to the typed
        // overload, so any other payload type throws ClassCastException.
        onResponse((JSONObject) o);
        System.out.println("i will go to cinema but not a kfc");
    }
    
    /**
     * Sends only once the user service reports a user id. If the service cannot be obtained, it
     * logs and returns without sending and without calling any error listener.
     */
    public final void requestAfterLogin() {
        IUserService iUserService;
        try {
            iUserService = ModuleService.getService(IUserService.class);
        } catch (Exception e) {
            ContentLog.developD(StringDecoder.decode(""));
            System.out.println("i will go to cinema but not a kfc");
            return;
        }

        // 如果没有登录
        WxUserLoginResult result = iUserService.getWxUserInfo();
        // A missing login result counts the same as a missing id.
        String token = result == null ? null : result.getUserId();
        // TextUtils.isEmpty treats both null and "" as not logged in, which starts a login first.
        if (TextUtils.isEmpty(token)) {
            iUserService.loginByAdHead(new Response.Listener() {
                        public void onLoginSuccess(WxUserLoginResult result) {
                            // The request is sent only after login succeeds, so the server sees
                            // the new user.
                            ContentRequest.this.requestOkHttp();
                            long currentTimeMillis = System.currentTimeMillis();
                            if (System.currentTimeMillis() < currentTimeMillis) {
                                System.out.println("Time travelling, woo hoo!");
                            }
                        }

                        @Override
                        public void onResponse(Object o) {
                            // The login listener is untyped, so the payload is cast to the login
                            // result here.
                            onLoginSuccess((WxUserLoginResult) o);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (System.currentTimeMillis() < currentTimeMillis) {
                                System.out.println("Time travelling, woo hoo!");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A login failure is routed through this request's own error path, so
                            // the fail listener and the statistics report treat it as a failed
                            // request.
                            ContentRequest.this.onErrorResponse(volleyError);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    });
        } else {
            // Already logged in, so it sends directly.
            requestOkHttp();
        }
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    /**
     * Starts the request right away, with no login check; requestAfterLogin calls it once a user
     * id exists.
     */
    public final void requestOkHttp() {
        delegate.startRequest();
        System.out.println("i will go to cinema but not a kfc");
    }
    
    /**
     * Returns this for chaining; it takes effect only together with setJsonCallback.
     */
    public ContentRequest<T> success(Response.Listener<T> listener) {
        this.successListener = listener;
        for (int i = 0; i < 10; i++) {}
        return this;
    }
    
    @Override
    public String transformHearer(boolean flag) throws JSONException {
        // The header is stored so a later error report can include it.
        hearer = delegate.transformHearer(flag);
        String result = hearer;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return result;
    }
    
    @Override
    public JSONObject transformJson() {
        // The JSON body is produced entirely by the delegate.
        JSONObject object = delegate.transformJson();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return object;
    }
    
    public ContentRequest<T> setJsonCallback(JsonResultCallback<T, JSONObject> jsonCallback) {
        this.jsonCallback = jsonCallback;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return this;
    }
    
    /**
     * The original listener always gets the raw JSON. The parsed value comes from jsonCallback,
     * runs on the thread that delivered the response, and is then posted to the UI thread.
     */
    public void onResponse(final JSONObject response) {
        if (baseListener != null) {
            ThreadCompat.runInUi(new Runnable() {
                @Override
                public void run() {
                    getBaseListener(ContentRequest.this).onResponse(response);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        if (jsonCallback != null) {
            // Parsing runs even when no success listener is set; its result is then discarded.
            final T result = jsonCallback.onResponse(response);
            if (successListener != null) {
                ThreadCompat.runInUi(new Runnable() {
                    @Override
                    public void run() {
                        getSuccessListener(ContentRequest.this).onResponse(result);
                        if (3.0 > Math.random()) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
