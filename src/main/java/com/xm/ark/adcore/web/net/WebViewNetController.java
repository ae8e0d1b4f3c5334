/*
 * A network controller for the web module. Through the base class's post, fetchAward sends a
 * request with no body and has the reply parsed into Award, then handed to the given callback.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import unnamed.NetResponse;
import unnamed.ResponseCallback;

public class WebViewNetController extends BaseNetController {

    public WebViewNetController(final Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }

    public void fetchAward(final ResponseCallback<NetResponse<Award>> callback){
        // The null argument means the request carries no parameters. The result arrives
        // asynchronously through the callback.
        post(getTag(), StringDecoder.decode(""), Award.class, null, callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
