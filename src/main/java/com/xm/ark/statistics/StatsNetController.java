/*
 * Statistics network controller: sendAsync hands each event to a cached thread pool, and that task
 * passes the name and JSON unchanged to the SensorsReporter singleton obtained with the inherited
 * context.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.SensorsReporter;

public class StatsNetController extends BaseNetController {

    protected StatsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Supplies the function name that the base controller reads through this override.
        return StringDecoder.decode("");
    }

    public void sendAsync(final String eventName, final JSONObject jsonObject) {
        // The caller returns at once; the event is sent later on a pool thread.
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                sendInBackground(eventName, jsonObject);
            }
        });
    }


    /**
     * 交给上报器发送
     */
    public void sendNow(String event, JSONObject json) {
        // Uses mContext inherited from BaseNetController rather than a field of this class.
        SensorsReporter.getInstance(mContext).track(event, json);
    }

    private void sendInBackground(String eventName, JSONObject jsonObject) {
        sendNow(eventName, jsonObject);
    }
}
