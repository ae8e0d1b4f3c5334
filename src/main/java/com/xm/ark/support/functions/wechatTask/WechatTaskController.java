/*
 * Fetches a WeChat task by id and launches the mini program it describes. getIns keeps one
 * process-wide instance that holds the application context and a WechatTaskNetController.
 * getAndExecWxTask sends the fetch, and its success callback does the rest: it signs a copy of the
 * common request header, puts the header text into a path built from response fields, and passes
 * the response's original id and that path to WechatUtils.launchMiniProgram. A failed fetch is not
 * reported back to the caller.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {
    /**
     * Declared volatile so that the double-checked lock in getIns hands other threads a fully
     * constructed instance.
     */
    private volatile static WechatTaskController instance;

    /**
     * The context matters only on the first call. Later calls return the existing instance,
     * whatever context they pass.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private Context appContext;
    private final WechatTaskNetController netController;

    public WechatTaskController(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        appContext = context.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }

    public void getAndExecWxTask(String taskId) {
        netController.fetchWxTask(taskId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The mini program's original id comes from the response. If the key is
                        // missing, optString yields an empty string, and launchMiniProgram then
                        // returns without launching.
                        String oriId = response.optString(StringDecoder.decode(""));
                        try {
                            final JSONObject headJson = NetSeverUtils.getPheadJson(appContext);
                            // The timestamp is added before signing, so the signature covers it.
                            // The sign itself is added only afterwards, so it is not part of its
                            // own input.
                            headJson.put(StringDecoder.decode(""), System.currentTimeMillis());
                            String sign = EncodeUtils.signJson(headJson);
                            headJson.put(StringDecoder.decode(""), sign);
                            // Runs after the sign is added, so it sees the complete header.
                            SecureVerifier.SecureVerifyAdHead(headJson);

                            final String headQueryValue = headJson.toString();
                            // The path joins a response field, a separator, the whole header JSON
                            // as text, another separator and a second response field. Any missing
                            // response field adds an empty string.
                            final String path = response.optString(StringDecoder.decode(""))
                                    + StringDecoder.decode("") + headQueryValue
                                    + StringDecoder.decode("") + response.optString(StringDecoder.decode(""));
                            WechatUtils.launchMiniProgram(appContext, oriId, path, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
