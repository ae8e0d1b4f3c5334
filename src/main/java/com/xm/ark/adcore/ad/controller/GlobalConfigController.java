/*
 * Singleton that fetches the global config through GlobalConfigNetController and hands the caller
 * a GlobalConfigBean parsed with fastjson from the JSON reply. A network failure reaches the
 * listener as the Volley error's message, which can be null.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

public class GlobalConfigController {
    private final GlobalConfigNetController netController;

    private static volatile GlobalConfigController instance;

    private GlobalConfigController(Context context) {
        Context appContext = context.getApplicationContext();
        netController = new GlobalConfigNetController(appContext);
    }

    /**
     * Double-checked locking on the volatile field builds at most one instance; only the first
     * caller's context is used, reduced to its application context.
     */
    public static GlobalConfigController getInstance(Context context) {

        if (instance == null) {
            synchronized (GlobalConfigController.class) {
                if (instance == null) {
                    instance = new GlobalConfigController(context);
                }
            }
        }
        return instance;
    }

    public void loadGlobalConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        netController.fetchGlobalConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The org.json reply is turned back into text so fastjson can map it onto
                // GlobalConfigBean; the bean goes to onSuccess as it comes out of the parse.
                GlobalConfigBean cpuInitConfig = JSON.parseObject(jsonObject.toString(), GlobalConfigBean.class);
                listener.onSuccess(cpuInitConfig);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError decoder) {
                listener.onFail(decoder.getMessage());
            }
        });
    }
}
