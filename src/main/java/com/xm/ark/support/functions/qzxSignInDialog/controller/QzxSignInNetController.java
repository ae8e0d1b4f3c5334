/*
 * Builds the sign-in statistics request and adds it directly to the inherited mRequestQueue as a
 * JsonObjectRequest. It does not use the requestBuilder that PromoteNetController uses. The target
 * is one of two decoded URLs, chosen by AdCoreFacade.isNetModeEnabled. The body nests an object
 * holding the request header JSON, the product info, the Android id and the click tag under one
 * key, plus two fields fixed at 0. getFunName overrides the base hook with a decoded value.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到弹窗
 * <1> 签到网络接口
 */
public class QzxSignInNetController extends BaseNetController {

    private final String className = getClass().getSimpleName();
    private Context context;

    protected QzxSignInNetController(Context context) {
        super(context);
        // Kept so requestStatistics can read the Android id.
        this.context = context;
    }

    @Override
    protected String getFunName() {
        String defaultFun = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc") ;
        }
        return defaultFun;
    }

    /**
     * 签到统计请求
     */
    void requestStatistics(String clickTag, JSONObject prdInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A JSONException is swallowed: nothing is queued and neither listener runs, so
        // QzxSignInDialogController posts only its type 1 event.
        try {
            // Default address, replaced by the second one only when net mode is enabled.
            String url = StringDecoder.decode("");
            if (AdCoreFacade.isNetModeEnabled()) {
                url = StringDecoder.decode("");
            }

            JSONObject jsonObject = new JSONObject();
            JSONObject originRequestJson = new JSONObject();
            originRequestJson.put(StringDecoder.decode(""), AdCoreFacade.buildRequestHeaderJson());
            originRequestJson.put(StringDecoder.decode(""), prdInfo);
            originRequestJson.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            originRequestJson.put(StringDecoder.decode(""), clickTag);
            // The collected fields go one level down, under a single key of the outer body.
            jsonObject.put(StringDecoder.decode(""), originRequestJson);
            jsonObject.put(StringDecoder.decode(""), 0);
            jsonObject.put(StringDecoder.decode(""), 0);

            // Volley's JsonObjectRequest uses POST when the body is non-null, which it always is
            // here.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, jsonObject,
                    listener, errorListener);
            // Turns off Volley's response cache so each statistics call reaches the server.
            jsonObjectRequest.setShouldCache(false);
            mRequestQueue.add(jsonObjectRequest);
        } catch (JSONException e) {
        }
        if (Build.BRAND.equals("")){
            if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
