/*
 * Posts the requests that fetch ad position configuration and position lists. Every fetch method
 * first chooses one of two paths depending on whether the scene params support group packages,
 * turns it into a full URL through getNewUrl on the host3 address, and sends a POST through
 * SecurityNetRequest with a 30 s initial timeout and three retries. The methods differ only in the
 * body: position id, device id, stored strategy id and a version flag for a single position;
 * device id alone; or an empty object. Results reach the caller only through the listeners passed
 * in.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.DeviceIdManager;

public class PositionConfigNetController extends BaseNetController {

    final private static String funName = StringDecoder.decode("");

    public PositionConfigNetController(Context context) {
        super(context);
    }

    /**
     * The function name becomes one segment of every URL built by getNewUrl.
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
        for (int i = 0; i < 10; i++) {}
        return newUrl;
    }

    /**
     * Unlike fetchPositionList, any exception while building or sending the request is passed to
     * the error listener as a VolleyError, so callers see failures through one path.
     */
    public void fetchPositionConfig(String positionId, Response.Listener<JSONObject> success, Response.ErrorListener error) {

        String url;

        if(AdCoreFacade.getSceneParams().isSupportGroupPackages()){
           url = getNewUrl(StringDecoder.decode(""));
        }else{
            url = getNewUrl(StringDecoder.decode(""));
        }

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), positionId);
            json.put(StringDecoder.decode(""), DeviceIdManager.getInstance().getDeviceId());
            // Sends the strategy id stored by AdConfigCache for this position alongside the
            // request.
            json.put(StringDecoder.decode(""), AdConfigCache.loadStgId(positionId));

            // The extra flag is added only when version info is registered with a code of at least
            // 220; code 219 or a missing entry leaves it out.
            AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadConfig(StringDecoder.decode(""));
            if(versionInfo != null && versionInfo.code >= 220){
                json.put(StringDecoder.decode(""), true);
            }
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreFacade.getApplication())
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.request();
        } catch (Exception e) {
           error.onErrorResponse(new VolleyError(e));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    /**
     * Sends an empty JSON body; with no try block here, exceptions from building the request reach
     * the caller instead of the error listener.
     */
    public void fetchPositionList(Response.Listener<JSONObject> success, Response.ErrorListener error) {


        String url ;

        if(AdCoreFacade.getSceneParams().isSupportGroupPackages()){
            url = getNewUrl(StringDecoder.decode(""));
        }else{
            url = getNewUrl(StringDecoder.decode(""));
        }

        JSONObject json = new JSONObject();
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreFacade.getApplication())
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Same request shape as fetchPositionList, with its own pair of paths.
     */
    public void fetchPositionListWithCinema(Response.Listener<JSONObject> success, Response.ErrorListener error) {

        String url ;

        if(AdCoreFacade.getSceneParams().isSupportGroupPackages()){
               url = getNewUrl(StringDecoder.decode(""));
           }else{
               url = getNewUrl(StringDecoder.decode(""));
           }


        JSONObject json = new JSONObject();
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreFacade.getApplication())
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(error)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The body carries only the device id; failures while building or sending go to the error
     * listener, as in fetchPositionConfig.
     */
    public void fetchPositionListWithDevice(Response.Listener<JSONObject> success, Response.ErrorListener error) {

        String url ;

        if(AdCoreFacade.getSceneParams().isSupportGroupPackages()){
            url = getNewUrl(StringDecoder.decode(""));
        }else{
            url = getNewUrl(StringDecoder.decode(""));
        }

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), DeviceIdManager.getInstance().getDeviceId());
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreFacade.getApplication())
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.request();
        } catch (Exception e) {
            error.onErrorResponse(new VolleyError(e));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
