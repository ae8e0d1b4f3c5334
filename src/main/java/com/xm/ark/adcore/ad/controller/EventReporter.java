/*
 * Process-wide reporter that sends event data through a SensorsNetController and announces each
 * report's progress on the default EventBus. report wraps an event id in a JSON object, posts a
 * ReportStateEvent before sending, then posts another from the success or error callback, so
 * subscribers see state 1 followed by 2 or 3. postJson hands an already built JSON object and
 * client string to the net controller unchanged.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReportStateEvent;

public class EventReporter {
    private static volatile EventReporter instance;

    private Context context;

    private SensorsNetController netController;

    public static final String tagKey = StringDecoder.decode("");

    private EventReporter(Context context) {
        this.context = context.getApplicationContext();
        netController = new SensorsNetController(context);
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance; the context
     * passed on any later call is ignored.
     */
    public static EventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter(context);
                }
            }
        }
        return instance;
    }


    public void report(String eventId) {
        // state events: 1 = request sent, 2 = succeeded, 3 = failed
        EventBus.getDefault().post(new ReportStateEvent(1));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventId);
            // The state 2 or 3 event is posted from Volley's callback, so it arrives after state 1
            // and only once the request finishes.
            netController.postSensorsData(jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            EventBus.getDefault().post(new ReportStateEvent(2));
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError decoder) {
                            EventBus.getDefault().post(new ReportStateEvent(3));
                        }
                    });
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent, so subscribers get the state 1 event
            // with no state 2 or 3 after it.
            e.printStackTrace();
        }
    }

    public void postJson(String client, JSONObject json) {
        netController.reportEvent(client, json);
    }

}
