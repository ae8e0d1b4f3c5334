/*
 * Sends the global configuration request. getNewUrl joins the host3 address from NetSeverUtils,
 * the name from getFunName and a path into the final URL. fetchGlobalConfig posts a JSON body
 * holding the group-package support flag and the device id through SecurityNetRequest, and the
 * outcome reaches the caller only through the success or error listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceIdManager;

public class GlobalConfigNetController extends BaseNetController {

    final private static String funName = StringDecoder.decode("");

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    /**
     * Supplies the function name that the base controller and getNewUrl place in request URLs.
     */
    @Override
    protected String getFunName() {
        String name = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    @Override
    protected String getNewUrl(String url) {
        // 获取访问的Host
        String newUrl = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(),url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return newUrl;
    }
    
    public void fetchGlobalConfig(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        
        
        // The URL is resolved before the body is built, so it does not depend on the body fields.
        String url = getNewUrl(StringDecoder.decode(""));
        JSONObject json = null;
        
        // A failed put is swallowed and the request is still sent with whatever fields were added
        // before the failure.
        try {
            json = new JSONObject();
            json.put(StringDecoder.decode(""), AdCoreFacade.getSceneParams().isSupportGroupPackages());
            json.put(StringDecoder.decode(""), DeviceIdManager.getInstance().getDeviceId());
        } catch (JSONException e) {
            // ignore
        }
        // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry, so the three
        // retries wait 60000, 120000 and 240000 ms after the first 30000 ms attempt.
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreFacade.getApplication())
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
