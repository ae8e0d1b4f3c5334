/*
 * Builds and sends the POST request that asks the server for a promotion link. getPromoteLink
 * resolves the URL from promotePath through getUrl, fills a JSON body with the product id from
 * IModuleSceneAdService and the promotion id, and hands both listeners to the base class's request
 * builder. getFunName overrides the BaseNetController hook with a decoded value.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {

    protected PromoteNetController(Context context) {
        super(context);
    }

    String promotePath = StringDecoder.decode("");

    @Override
    protected String getFunName() {
        String defaultFun = StringDecoder.decode("");
        if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return defaultFun;
    }

    protected void getPromoteLink(int promoteId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        String url = getUrl(promotePath);

        try {
            JSONObject json = new JSONObject();
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            json.put(StringDecoder.decode(""), service.getPrdId());
            json.put(StringDecoder.decode(""), promoteId);
            requestBuilder().Url(url).Json(json).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();

        } catch (Exception e) {
            // If building the body or request throws, neither listener is called, so the caller's
            // callback never gets a result.
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")){
            if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
