/*
 * Builds the wheel dialog's two doubling requests on top of BaseNetController. Each method
 * resolves its path with getUrl and packs the caller's values into a JSON body. It then submits
 * the body with method 1 through the inherited requestBuilder, passing the caller's Volley
 * listeners straight through. If building the body or the request throws, the exception is caught
 * here and neither listener is called.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * <p>转盘弹窗网络层</p>
 */

public class WinningDialogNetController extends BaseNetController {
    private final static String FUN_NAME = StringDecoder.decode("");
    private final static String WHEEL_DOUBLE_PATH = StringDecoder.decode("");

    /**
     * Protected so that WinningDialogController, in the same package, creates the only instance it
     * uses.
     */
    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decode;
    }

    /**
     * Sends coin, imAppId and expectWinCoin as three separate fields of one body. If anything
     * throws, the stack trace is printed and the caller's listeners never fire.
     */
    void requestWheelDouble(long imAppId, int coin, int expectWinCoin, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(WHEEL_DOUBLE_PATH);
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), coin);
            data.put(StringDecoder.decode(""), imAppId);
            data.put(StringDecoder.decode(""), expectWinCoin);
            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The caller's json string is stored as a single string field, not parsed or merged, so the
     * server receives it as text. An exception here is dropped without logging, and no listener
     * fires.
     */
    void requestThirdPartyDouble(String json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), json);
            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
