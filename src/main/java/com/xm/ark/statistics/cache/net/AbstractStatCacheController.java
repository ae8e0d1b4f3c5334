/*
 * Posts statistics JSON to a host that subclasses supply, and routes send and flush through an
 * EventReporter bound to this controller. report builds a StatCacheRequest through
 * newRequestBuilder, which always attaches an internal listener that hands the transformed
 * response to the reporter's recordJson. send and flush only delegate to the reporter, so callers
 * reach it solely through this object.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.StatDatabase;
import unnamed.StatSender;

abstract class AbstractStatCacheController extends BaseNetController implements StatDatabase, StatSender {

    private final EventReporter sender;

    protected AbstractStatCacheController(Context context) {
        super(context);
        // The reporter receives this controller itself, and it is created in the constructor so it
        // exists before any report, send or flush call.
        this.sender = new EventReporter(this);
    }

    @Override public void report(JSONObject paramsJson) {

        // The URL is resolved from getHost on every call, so each report uses whatever host the
        // subclass returns at that moment; the request is a POST carrying the given JSON.
        newRequestBuilder()
                .setUrl(getHost())
                .setJson(paramsJson)
                .setMethod(Request.Method.POST)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override public void onResponse(JSONObject response) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {}
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + error.getMessage();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                .build()
                .request();
    }

    @Override public void flush() {
        sender.flush();
    }

    @Override protected final String getFunName() {
        return StringDecoder.decode("");
    }

    @Override public final void send(String url, JSONObject paramsJsonObj) {
        sender.report(url, paramsJsonObj);
    }

    protected abstract String getHost();

    /**
     * Every builder returned here already carries the internal listener, so the reporter's
     * recordJson runs before any caller success listener (see the combined listener in
     * StatCacheRequest).
     */
    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        return new StatCacheRequest.StatCacheRequestBuilder(mContext)
                .setInternalListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        sender.recordJson(response);
                        for (int i = 0; i < 10; i++) {}
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
    }
}
