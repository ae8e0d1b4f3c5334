/*
 * Central statistics sender that builds JSON payloads for page, click and custom events and routes
 * them through dispatchEvent, which queues them in memory while the scene-ad service reports
 * Android ID as disabled and otherwise sends them asynchronously through StatsNetController.
 * flushPendingEvents replays that queue once it is called with true, then flushes the Sensors
 * reporter. Ad operations go to the UROI statistics SDK through UroiStats, and ad load, show and
 * click reports are handed to AdEventReporter. A static pending source text set by
 * setPendingSource rides along with the next uploadEvent call and is then cleared.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.statistics.statpackage.StatPackageManager;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventReporter;
import unnamed.SensorsEvent;
import unnamed.SensorsReporter;
import unnamed.StatsEvent;
import unnamed.UroiStats;

/**
 * 统计发送器
 */
public class AdStatsTracker {

    /**
     * Built on the first getInstance call; later calls ignore their context argument.
     */
    private static AdStatsTracker instance;

    /**
     * Holds the application context, not whichever context the first caller passed in.
     */
    private Context context;
    private StatsNetController netController;

    /**
     * Events held while Android ID is disabled; stays null until cacheEvent first runs and is
     * emptied only by flushPendingEvents(true).
     */
    private List<PendingEvent> pendingEvents;

    /**
     * 待上报的 sourceText，上报后清空
     */
    private static volatile String pendingSource;


    private AdStatsTracker(Context context) {
        this.context = context.getApplicationContext();
        netController = new StatsNetController(this.context);
    }

    public static AdStatsTracker getInstance(Context context) {
        if (instance == null) {
            // The outer null check avoids locking once the instance exists; the inner check keeps
            // two threads that both saw null from building two instances.
            synchronized (AdStatsTracker.class) {
                if (instance == null) {
                    instance = new AdStatsTracker(context);
                }
            }
        }
        return instance;
    }

    /**
     * 禁止androidID的时候，缓存数据
     */
    private void cacheEvent(String eventName, JSONObject eventParams) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, eventParams));
    }

    public void flushNetCache() {
        // Tracks a freshly built SensorsEvent with no fields set here.
        SensorsReporter.getInstance(context).track(new SensorsEvent().build());
    }

    /**
     * 将缓存的事件，发送到sdk处
     */
    public void flushPendingEvents(boolean actuallyAllowed) {
        // With false nothing happens and cached events stay queued for a later call with true.
        if (actuallyAllowed) {
            if (pendingEvents != null) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    // Replays events in the order they were cached, through the same dispatchEvent
                    // path as new events.
                    dispatchEvent(pendingEvent.eventName, pendingEvent.eventParams);
                }
                // Clearing after the loop keeps a later flush from sending the same events again.
                pendingEvents.clear();
            }
            // The reporter flush runs even when nothing was cached.
            SensorsReporter.getInstance(context).flush();
        }
    }

    /******* 包埋点 ************/

    /**
     * 上报页面事件，并校验activity是否已登记
     */
    public void reportPackageEvent(String event, String activityName) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), event);
            json.put(StringDecoder.decode(""), activityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), json);
        // The name is added to the whitelist first and then checked against it.
        ActivityWhitelist.getInstance().registerActivity(activityName);
        ActivityWhitelist.getInstance().verifyActivity(activityName);
    }

    /**
     * 广告操作上报到穿山甲 UROI 统计
     */
    public void reportAdOperate(String activityName, @NonNull String id, @NonNull UROIAdEnum.Operate operate, @NonNull String source,
                                @Nullable Double price, @Nullable final String sourceText) {
        IModuleSceneAdService sceneAdSdkService = ModuleService.getService(IModuleSceneAdService.class);
        // The event is dropped here, not cached, so nothing is retried once the SDK initializes.
        if (!sceneAdSdkService.hasCsjUroiSdkInit()) {
            //UROI sdk 未初始化时不上报
            return;
        }
        StatsEvent.Builder builder = new StatsEvent.Builder()
                .setPosId(id)
                .setOperate(operate)
                .setAdn(resolveAdn(source))
                .setRealShow(operate == UROIAdEnum.Operate.ad_show)
                .setScene(activityName)
                .setSdkVersion(String.valueOf(sceneAdSdkService.getSDKVersionCode()));
        if (!TextUtils.isEmpty(sourceText)) {
            // Only the MD5 digest of the source text is sent; null or empty text sets no digest.
            builder.setMd5(Md5Utils.MD5Encode(sourceText));
        }

        // Union type and price are set only for clicks and shows; other operations carry neither.
        if ((operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show)) {
            // Example: price 12.5 gives waterfall_target with price "12.5", while null or 0.0
            // gives unknown_price and no price.
            if (price != null && price != 0) {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(price + "");
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }
        UroiStats.reportEvent(builder.build());
    }

    /**
     * 广告位一次操作的信息（给宿主的展示回调）
     */
    public JSONObject getCediAdInfo(String positionId, UROIAdEnum.Operate operate) {
        JSONObject info = new JSONObject();
        try {
            info.put("positionId", positionId);
            // Stores the enum constant name, for example "ad_show".
            info.put("operate", operate.name());
        } catch (JSONException e) {
            // On failure the partly filled object is still returned.
            e.printStackTrace();
        }
        return info;
    }

    private UROIAdEnum.ADN resolveAdn(String adSource) {
        // Compares adSource against three names in order; a null or unmatched source falls through
        // to ADN.other.
        if (StringDecoder.decode("").equals(adSource)) {
            return UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode("").equals(adSource)) {
            return UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode("").equals(adSource)) {
            return UROIAdEnum.ADN.baidu;
        } else {
            return UROIAdEnum.ADN.other;
        }
    }

    /**
     * 上报事件(Map参数)
     *
     * @param eventParams 参数Map
     */
    public void trackMap(String eventName, Map<?, ?> eventParams) {
        try {
            JSONObject json = null;
            if (eventParams != null) {
                // A null map is passed on as null parameters, which dispatchEvent forwards
                // unchanged.
                json = new JSONObject(eventParams);
            }
            dispatchEvent(eventName, json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报事件(单个参数)
     *
     * @param clickValue 参数值
     */
    public void trackSingleParam(String clickValue) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), clickValue);

            dispatchEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报事件(两个参数)
     *
     * @param clickValue 主参数值
     * @param source     其他参数值
     */
    public void trackTwoParams(String clickValue, String source) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), clickValue);
            json.put(StringDecoder.decode(""), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dispatchEvent(StringDecoder.decode(""), json);
    }

    /**
     * 上报事件(三个参数)，name 为空时不上报，其余参数为空时不添加
     * <p>
     * event 自定义事件参数值
     * name  主参数值
     * activityName 其他参数 页面名称
     */
    public void trackOptionalEvent(String event, String name, String activityName) {
        // A null or empty name drops the whole event, while empty optional fields are left out
        // rather than put as empty values.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        JSONObject json;
        try {
            json = new JSONObject();
            json.put(StringDecoder.decode(""), name);
            if (!TextUtils.isEmpty(activityName)) {
                json.put(StringDecoder.decode(""), activityName);
            }
            if (!TextUtils.isEmpty(event)) {
                json.put(StringDecoder.decode(""), event);
            }
            dispatchEvent(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackDefaultEvent() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes straight to the scene-ad service's trackEvent, bypassing dispatchEvent, so it is
        // neither cached while Android ID is disabled nor sent through StatsNetController.
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), json);
    }

    /**
     * 上传指定事件
     *
     * @param event 自定义事件参数值
     */
    public void uploadEvent(String event) {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put(StringDecoder.decode(""), event);
            // Attaches the pending source to this one upload, then clears it so the next upload
            // carries none.
            if (!TextUtils.isEmpty(pendingSource)) {
                json.put(StringDecoder.decode(""), pendingSource);
                pendingSource = null;
            }
            dispatchEvent(StringDecoder.decode(""), json);
            // The same payload also goes to the third-party holder, even when dispatchEvent only
            // cached it.
            ThirdPartyStatisticsHolder.getInstance().execUpload(context, StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**************广告统计******************/

    /**
     * 广告信息上报(Map参数)
     */
    public void reportAdEventWithMap(String scene, String posId, String adSource, int adShowType,
                                     @Nullable Map<String, Object> extra) {
        // Pure delegation; the Android ID check and caching in dispatchEvent do not apply to these
        // ad reports.
        AdEventReporter.getInstance(context).reportAdLoad(scene, posId, adSource,
                adShowType, extra);
    }

    /**
     * 广告信息上报
     */
    public void reportSceneAdShow(SceneAdRequest sceneAdRequest, String scene,
                                  String position, int adShowType, @Nullable Map<String,
            Object> errorMsg, Map<String, Object> costTIme) {
        AdEventReporter.getInstance(context).reportAdShow(sceneAdRequest, scene,
                position, adShowType, errorMsg, costTIme);
    }

    /**
     * 广告信息上报
     */
    public void reportSceneAdRequest(SceneAdRequest sceneAdRequest, String scene,
                                     String position, int adShowType, @Nullable Map<String,
            Object> errorMsg, Map<String, Object> costTime) {
        AdEventReporter.getInstance(context).reportAdClick(sceneAdRequest, scene,
                position, adShowType, errorMsg, costTime);
    }

    /**
     * 新的广告统计请求
     */
    public void reportAdLoad(int requestCount, String alias,
                             String adSource,
                             String adShowType, String reason) {
        AdEventReporter.getInstance(context).requestAd(requestCount, alias,
                adSource, adShowType, reason);
    }

    /**
     * Inner class holding one queued event name and its parameters, which may be null.
     */
    private class PendingEvent {
        String eventName;
        JSONObject eventParams;

        public PendingEvent(String eventName, JSONObject eventParams) {
            this.eventName = eventName;
            this.eventParams = eventParams;
        }
    }

    /**
     * 包埋点事件收集
     */
    public void flushStatPackage(){
        // Delegates to the stat package manager's onCdIdChanged.
        StatPackageManager.getInstance(context).onCdIdChanged();
    }

    public void dispatchEvent(String eventName, JSONObject eventParams) {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        // Checked on every call, so routing follows the service's current setting rather than the
        // one at construction.
        if (sceneAdService.isDisableAndroidId()) {
            cacheEvent(eventName, eventParams);
        } else {
            // Parameters may be null here, for example from trackMap with a null map.
            netController.sendAsync(eventName, eventParams);
        }
    }

    /**
     * ,将要上报的数据字符串添加上其他参数
     */
    public static String appendExtraParams(String postData, String extraKey, String extraValue) {

        try {
            // Unparsable postData throws here, and the catch below returns the input unchanged.
            JSONObject json = new JSONObject(postData);
            // An existing nested object is reused so its earlier entries are kept; a new one is
            // made only when the field is absent or is not an object.
            JSONObject ext = json.optJSONObject(StringDecoder.decode(""));
            if (ext == null) {
                ext = new JSONObject();
                json.put(StringDecoder.decode(""), ext);
            }

            // extraKey and extraValue are stored as the values of two fields, not as a key/value
            // pair of their own.
            ext.put(StringDecoder.decode(""), extraKey);
            ext.put(StringDecoder.decode(""), extraValue);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 如果出现问题，则返回传入的数据，原样
        return postData;
    }

    /**
     * 设置待上报的 sourceText，上报后清空
     */
    public static void setPendingSource(String text) {
        // The field is volatile, so a value set on one thread is seen by uploadEvent on another.
        pendingSource = text;

    }
}
