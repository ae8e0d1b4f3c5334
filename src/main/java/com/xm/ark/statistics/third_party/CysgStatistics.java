/*
 * Sends one statistics event as a JSON POST through the shared Volley queue. execUpload puts the
 * service's request headers, an id made of the product id and Android ID, the caller's params and
 * the event name into a data object. It adds two numeric fields set to 0 and posts to the URL
 * chosen by getUrl. Any exception is swallowed, so a failed upload is silently dropped.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class CysgStatistics extends BaseThirdPartyStatistics {
    private static final String TEST_URL = StringDecoder.decode(
            ""
    );

    private static final String OFFICIAL_URL = StringDecoder.decode(
            ""
    );

    @Override
    public void execUpload(Context context, String eventName, JSONObject params) {
        IModuleSceneAdService service = getService();

        try {
            JSONObject jsonBody = new JSONObject();

            JSONObject data = new JSONObject();

            JSONObject headers = service.getRequestHeader();

            data.put(StringDecoder.decode(""), headers);

            data.put(StringDecoder.decode(""), service.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));

            // The caller's params object is modified in place before it is nested.
            params.put(StringDecoder.decode(""), true);

            // Without headers, the header-derived param is skipped.
            if (headers != null) {
                params.put(StringDecoder.decode(""), headers.optString(StringDecoder.decode("")));
            }

            data.put(StringDecoder.decode(""), params);

            data.put(StringDecoder.decode(""), eventName);

            jsonBody.put(StringDecoder.decode(""), data);

            jsonBody.put(StringDecoder.decode(""), 0);

            jsonBody.put(StringDecoder.decode(""), 0);

            RequestQueue requestQueue = NetWorker.getRequestQueue(context);
            // The listeners are null, so the response and any network error are ignored.
            requestQueue.add(new JsonObjectRequest(Request.Method.POST, getUrl(), jsonBody, null, null));

        } catch (Exception e) {
            //do nothing 不允许奔溃
        }
    }

    public String getUrl() {
        // This is checked on every call, so a change in test mode takes effect on the next upload.
        boolean isTest = getService().isTest();
        return isTest ? TEST_URL : OFFICIAL_URL;
    }
}
