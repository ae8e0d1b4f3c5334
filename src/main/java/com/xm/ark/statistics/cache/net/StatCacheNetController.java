/*
 * Concrete statistics controller whose host comes from passing statHost through the base
 * controller's getHostXmsensors; report and flush keep the parent's behavior.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public final class StatCacheNetController extends AbstractStatCacheController {

    private static final String statHost = StringDecoder.decode("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    public void report(JSONObject paramsJson) {
        super.report(paramsJson);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void flush() {
        super.flush();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The host is recomputed on each call rather than cached, so every report asks
     * getHostXmsensors afresh.
     */
    @Override protected String getHost() {
        String host = getHostXmsensors(statHost);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return host;
    }
}
