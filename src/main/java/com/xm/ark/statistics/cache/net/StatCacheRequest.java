/*
 * Wraps a Volley gzip JSON request for statistics posts and gives callers two success callbacks:
 * an internal one that receives the body produced by transformJson, and a public one that receives
 * the Volley response. The builder feeds URL, method, JSON body and error listener into the shared
 * NetRequest builder but keeps both success listeners itself. build passes the builder to the
 * constructor, which folds those listeners into mListener. createRequest then creates the network
 * request: its success path forwards to mListener, its error path forwards to mErrorListener, and
 * it applies a retry policy.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class StatCacheRequest extends NetRequest {

    /**
     * Holds the last result of transformJson. It starts null and is assigned only there, so the
     * internal listener gets null if a response is delivered before transformJson has run.
     */
    private JSONObject responseJson;

    private final Response.Listener<JSONObject> successListener;
    private final Response.Listener<JSONObject> internalListener;

    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.requestBuilder);
        successListener = builder.successListener;
        internalListener = builder.internalListener;
        // The order is fixed: the internal listener runs before the caller's success listener, so
        // the reporter records first. The two receive different objects, responseJson and the
        // Volley response.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (internalListener != null) {
                    internalListener.onResponse(responseJson);
                }
                if (successListener != null) {
                    successListener.onResponse(response);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
    }

    /**
     * Both Volley callbacks forward to the listeners installed through the constructor and
     * builder. A response reaches mListener and a failure reaches mErrorListener, each only when
     * it is non-null.
     */
    @Override protected Request<?> createRequest(final String tag, final JSONObject logTag) {
        Request<JSONObject> request = new QuavafenJsonObjectGzipRequest(mMethod,
                mRequestUrl,
                logTag,
                tag,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String urlStr = StringDecoder.decode("") + mMethod;
                        StringDecoder.decode("");
                        String urlStr1 = StringDecoder.decode("") + mRequestUrl;
                        StringDecoder.decode("");
                        String requestDataJson = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                        StringDecoder.decode("");
                        String description = StringDecoder.decode("") + tag;
                        StringDecoder.decode("");
                        String responseDataJson = StringDecoder.decode("") + (response != null ? response.toString() : "");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (mListener != null) {
                            mListener.onResponse(response);
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String urlStr = StringDecoder.decode("") + mMethod;
                        StringDecoder.decode("");
                        String urlStr1 = StringDecoder.decode("") + mRequestUrl;
                        StringDecoder.decode("");
                        String requestDataJson = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
                        StringDecoder.decode("");
                        String description = StringDecoder.decode("") + tag;
                        StringDecoder.decode("");
                        String err = StringDecoder.decode("") + (error != null ? error.getMessage() : "");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (mErrorListener != null) {
                            mErrorListener.onErrorResponse(error);
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                },
                mSuccessCode
        );
        // A retry policy set on the base request wins. Otherwise DefaultRetryPolicy(30000, 0,
        // 1.0F) gives a single attempt with a 30000 ms timeout, because with zero retries the 1.0
        // backoff multiplier never applies.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String urlStr = StringDecoder.decode("") + mMethod;
        StringDecoder.decode("");
        String urlStr1 = StringDecoder.decode("") + mRequestUrl;
        String requestDataJson;
        if (mRequestArray != null) {
            StringDecoder.decode("");
            requestDataJson = StringDecoder.decode("") + mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            requestDataJson = StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "");
        }
        StringDecoder.decode("");
        String description = StringDecoder.decode("") + tag;
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return request;
    }

    /**
     * Caches the base class's transformed JSON in responseJson before returning it, which is the
     * only way the internal listener in mListener can get a non-null body.
     */
    @Override protected JSONObject transformJson() {
        responseJson = super.transformJson();
        for (int i = 0; i < 10; i++) {}
        return responseJson;
    }

    /**
     * Splits configuration: URL, method, body and error listener go straight into the wrapped
     * NetRequest builder. The two success listeners are kept here because the constructor has to
     * wrap them rather than hand them to the base builder.
     */
    public static class StatCacheRequestBuilder {

        private final NetRequest.NetRequestBuilder requestBuilder;

        private Response.Listener<JSONObject> successListener;

        private Response.Listener<JSONObject> internalListener;

        /**
         * The wrapped builder is created once per instance, and every setter returns this for
         * chaining.
         */
        public StatCacheRequestBuilder(Context context) {
            requestBuilder = NetRequest.requestBuilder(context);
        }

        public StatCacheRequestBuilder setJson(JSONObject json) {
            requestBuilder.Json(json);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Passes this builder to the constructor, which copies both listeners into final fields at
         * that moment, so setters called after build do not change that request's listeners.
         */
        public StatCacheRequest build() {
            StatCacheRequest request = new StatCacheRequest(this);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return request;
        }

        public StatCacheRequestBuilder setUrl(String url) {
            requestBuilder.Url(url);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public StatCacheRequestBuilder setMethod(int method) {
            requestBuilder.Method(method);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Unlike the success listeners, the error listener goes directly to the base builder's
         * Fail with no wrapping here.
         */
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            requestBuilder.Fail(errorListener);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * The listener is only stored here; if it is never set, mListener skips it and only the
         * internal listener runs.
         */
        public StatCacheRequestBuilder setSuccessListener(Response.Listener<JSONObject> successListener) {
            this.successListener = successListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Package-private, so only classes in this package, such as AbstractStatCacheController,
         * can install it; a later call replaces the earlier listener.
         */
        StatCacheRequestBuilder setInternalListener(Response.Listener<JSONObject> internalListener) {
            this.internalListener = internalListener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }
    }
}
