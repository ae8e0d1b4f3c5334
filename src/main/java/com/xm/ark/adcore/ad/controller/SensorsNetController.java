/*
 * Sends analytics data to the xmsensors host. postSensorsData wraps the given content under a
 * single key and posts it with the base controller's request builder, and reportEvent hands an
 * event name and properties to SensorsEventReporter. The constructor is protected, so instances
 * come from subclasses or the same package.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SensorsEventReporter;

public class SensorsNetController extends BaseNetController {
    final private String funName = StringDecoder.decode("");

    protected SensorsNetController(Context context) {
        super(context);
    }

    /**
     * Provides the function name the base controller needs for its URL handling.
     */
    @Override
    protected String getFunName() {
        String name = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return name;
    }

    /**
     * The builder is used in raw form, which is why unchecked warnings are suppressed.
     */
    @SuppressWarnings("unchecked")
    protected void postSensorsData(JSONObject content,
                                   Response.Listener<JSONObject> success,
                                   Response.ErrorListener error) {
        // Resolved from the xmsensors host through the base controller rather than
        // NetSeverUtils.getHost3.
        String contentUrl = getHostXmsensors(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // The content object becomes the value of one outer field instead of being sent as the
            // top-level body.
            json.put(StringDecoder.decode(""), content);
            requestBuilder()
                    .Url(contentUrl)
                    .Json(json)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Goes through SensorsEventReporter with false as its third argument, not through
     * postSensorsData.
     */
    public void reportEvent(String event, JSONObject jsonObject) {
        SensorsEventReporter.reportEvent(event, jsonObject, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
