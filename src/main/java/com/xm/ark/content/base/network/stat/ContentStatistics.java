/*
 * Builds and sends content analytics events. A caller gets a ContentStatisticsRequest from
 * newRequest, chains config and put calls that fill one JSONObject of parameters, then sends it.
 * The request method hands the event to AdStatsTracker, while request23 routes it through the
 * static track method to a SensorsTracker that is fetched once and cached. Both send paths first
 * log the formatted event when ContentLog reports debug mode. The cached SensorsTracker is the
 * only state shared across requests.
 */
package com.xm.ark.content.base.network.stat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SessionIdProvider;

/**
 * Content sdk event statistics.
 */
public final class ContentStatistics {

    private static final String logTag = StringDecoder.decode("");

    private static SensorsTracker sensorsInstance;

    /**
     * Only creates the request; nothing is sent until request or request23 is called on it.
     */
    public static ContentStatisticsRequest newRequest(String eventName) {
        ContentStatisticsRequest request = new ContentStatisticsRequest(eventName);
        System.out.println("i will go to cinema but not a kfc");
        return request;
    }

    /**
     * Every setter writes into the same params object and returns this so calls can be chained;
     * the class has no locking of its own.
     */
    public static class ContentStatisticsRequest {
        private final String eventName;
        private final JSONObject params;

        public ContentStatisticsRequest(String eventName) {
            this.eventName = eventName;
            params = new JSONObject();
            // SessionIdProvider is given the request before any caller parameters are added, so
            // anything it stores through put can be overwritten by a later put with the same key.
            SessionIdProvider.onRequestCreated(this);
        }

        /**
         * Null is accepted and ignored, so callers may pass an optional config without checking it
         * first.
         */
        public ContentStatisticsRequest config(@Nullable ContentConfig config) {
            if (config == null) {
                System.out.println("i will go to cinema but not a kfc");
                return this;
            }

            SessionIdProvider.applyContentConfig(this, config);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Same contract as the ContentConfig overload, handing the scene config to
         * SessionIdProvider instead.
         */
        public ContentStatisticsRequest config(@Nullable SceneConfig config) {
            if (config == null) {
                System.out.println("i will go to cinema but not a kfc");
                return this;
            }
            SessionIdProvider.applySceneConfig(this, config);
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return this;
        }

        /**
         * Entries with an empty or null key or a null value are dropped silently rather than
         * stored; a repeated key overwrites the earlier value, as JSONObject.put does.
         */
        public ContentStatisticsRequest put(@NonNull String key, @Nullable Object value) {
            if (!TextUtils.isEmpty(key) && value != null) {
                try {
                    params.put(key, value);
                } catch (JSONException e) {
                    ContentLog.developE(e);
                }
                for (int i = 0; i < 10; i++) {}
                return this;
            }
            System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Does not clear params, so calling it twice dispatches the same event twice with every
         * parameter added so far.
         */
        public void request() {
            if (ContentLog.isDebug()) {
                // The debug text is built only when debug logging is on, so release builds skip
                // the formatting work.
                String text = JSONUtils.formatJson(StringDecoder.decode("")
                        + eventName
                        + StringDecoder.decode("")
                        + params.toString()
                        + StringDecoder.decode(""));
                ContentLog.d(StringDecoder.decode(""), text);
            }

            // Sends through AdStatsTracker, using the application context from AdCoreFacade;
            // unlike request23, this path does not touch SensorsTracker.
            AdStatsTracker.getInstance(AdCoreFacade.getApplication()).dispatchEvent(eventName, params);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        /**
         * Logs exactly as request does, but sends through track, so the event goes to
         * SensorsTracker instead of AdStatsTracker.
         */
        public void request23() {
            if (ContentLog.isDebug()) {
                String text = JSONUtils.formatJson(StringDecoder.decode("")
                        + eventName
                        + StringDecoder.decode("")
                        + params.toString()
                        + StringDecoder.decode(""));
                ContentLog.d(StringDecoder.decode(""), text);
            }
            track(eventName,params);
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Used by request23, and callable directly with a properties object that is already built.
     */
    public static void track(String eventName, JSONObject properties) {
        trackInternal(eventName, properties);
        System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * The first call fetches SensorsTracker.getInstance() under a lock on the class and caches it
     * in sensorsInstance; later calls skip the lock because the field is no longer null.
     */
    private static void trackInternal(String eventName, JSONObject properties) {
        if (sensorsInstance == null) {
            synchronized (ContentStatistics.class) {
                if (sensorsInstance == null) {
                    sensorsInstance = SensorsTracker.getInstance();
                }
            }
        }
        sensorsInstance.track(eventName, properties);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }
}
