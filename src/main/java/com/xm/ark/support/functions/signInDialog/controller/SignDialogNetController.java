/*
 * Builds and sends the three HTTP requests behind the sign-in dialog, each with an empty JSON
 * body, and hands the caller's success and error listeners straight to the request builder
 * inherited from BaseNetController. Two calls use method 1, which is POST in Volley's numbering.
 * The ad-status call uses method 0, which is GET, and appends the ad id to one part of the URL.
 * Results arrive only through the listeners; none of the methods return anything.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SignDialogNetController extends BaseNetController {
    private static final String signDialogTag = StringDecoder.decode("");

    public SignDialogNetController(Context context) {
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

    /**
     * Package-private, so only classes in this package, such as SignInDialogController, can start
     * this request. Any exception while building or sending is swallowed, so in that case the
     * caller gets neither a callback nor an exception.
     */
    void requestSignDialogPost(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject requestData = new JSONObject();
            this.requestBuilder().Url(url).Json(requestData).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {

        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }


    }

    public void requestShowAdStatus(int adId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The id is appended as text, so adId 42 gives the decoded second part followed by "42".
        String url = this.getUrl(StringDecoder.decode(""), StringDecoder.decode("") + adId);

        try {
            JSONObject requestData = new JSONObject();
            this.requestBuilder().Url(url).Json(requestData).Success(listener).Fail(errorListener).Method(0).build().request();
        } catch (Exception e) {

        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void requestDoubleSign(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject requestData = new JSONObject();
            this.requestBuilder().Url(url).Json(requestData).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {

        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
