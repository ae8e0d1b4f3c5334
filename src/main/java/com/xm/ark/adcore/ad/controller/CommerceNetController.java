/*
 * Sends one POST request to a commerce host URL taken from BaseNetController's host lookup, using
 * the inherited request builder, and gives the JSON reply or the Volley error straight to the
 * caller's listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {

    private final String tagKey = StringDecoder.decode("");

    protected CommerceNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * No body or parameters are set, and nothing is parsed or cached here; succsessListener and
     * failListener receive exactly what the request produces.
     */
    protected void fetchCommerceConfig(Response.Listener<JSONObject> succsessListener, Response.ErrorListener failListener) {
        String hostUrl = getHostCommerceNew(StringDecoder.decode(""));
        requestBuilder()
                .Url(hostUrl)
                .Success(succsessListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build().request();
    }

}
