/*
 * Configures and starts the Sensors Analytics SDK, then offers static helpers to track events,
 * identify the user, register super properties and toggle a persisted enabled flag. init is the
 * entry point: it chooses a server URL, starts the SDK, sets one-time profile and super
 * properties, installs a track callback and an event listener, turns on auto-tracking, tracks
 * installation, and finally swaps registered SDK instances for proxies by reflection. The other
 * helpers go through SensorsDataAPI.sharedInstance(), which init configures with
 * startWithConfigOptions. isEnabled and setEnabled share the static enabled field and one
 * MmkvStore boolean key.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.NetworkChecker;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.ThreadUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TrackerHolder;
import unnamed.AppIdentity;
import unnamed.AppStateChecker;
import unnamed.ChannelResolver;

public class SensorsStatistics {

    /**
     * MmkvStore key of the boolean that gates the one-time profileSetOnce in init; it reads as
     * true until init writes false after the first write.
     */
    private static final String profileSetOnceKey = StringDecoder.decode("");
    private static final String installKey = StringDecoder.decode("");
    private static final String logTag = SensorsStatistics.class.getSimpleName();
    private static List<?> pendingEvents = new ArrayList<>();
    private static final Pattern multilinePattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);

    /**
     * Loads a class by name, reads a static map field from it and replaces every value with a new
     * SensorsAnalyticsProxy wrapping the object returned by a static no-argument method. Any
     * reflective failure (missing class, method or field, or a failed cast) is caught and
     * swallowed, so the SDK keeps running without proxies.
     */
    public static void installProxies() {
        try {
            Class sensorsDataAPIClass = Class.forName(StringDecoder.decode(""));
            Method trackEventMethod = sensorsDataAPIClass.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            trackEventMethod.setAccessible(true);
            // Invoking with a null target requires a static method; its result is cast to
            // SensorsDataAPI below, so a wrong type ends in the catch block.
            Object sensorsDataAPI = sensorsDataAPIClass.getDeclaredMethod(StringDecoder.decode("")).invoke(null);
            Class getInstanceMapClass = Class.forName(StringDecoder.decode(""));
            Field instanceMapField = getInstanceMapClass.getDeclaredField(StringDecoder.decode(""));
            instanceMapField.setAccessible(true);
            Object instanceMap = instanceMapField.get(null);
            // 将所有已注册的实例替换为代理
            if (instanceMap instanceof Map) {
                // put is called only with keys already in the map, so it replaces values and adds
                // no entries; each key gets its own proxy around the same instance.
                for (Object key : ((Map) instanceMap).keySet()) {
                    ((Map) instanceMap).put(key, new SensorsAnalyticsProxy((SensorsDataAPI) sensorsDataAPI));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // Because get(null) succeeded, the field is static, so set ignores its first
                // argument and stores the same map object back.
                instanceMapField.set(instanceMap, (Map) instanceMap);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + e;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Tracks one custom event; a null or empty event name returns without calling the SDK.
     */
    public static void trackEvent2(String event, JSONObject properties) {
        if (TextUtils.isEmpty(event)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return;
        }
        if (null == properties) {
            /* To avoid NPE occurs in buried point statistics */
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * In-memory copy of the persisted flag; isEnabled overwrites it from MmkvStore on every call,
     * so the stored value always wins.
     */
    private static boolean enabled = true;

    /**
     * Reads the flag from MmkvStore each time, defaulting to true when nothing has been stored,
     * e.g. on a fresh install.
     */
    public static boolean isEnabled() {
        enabled = MmkvStore.getBoolean(StringDecoder.decode(""), true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return enabled;
    }

    /**
     * Turns on automatic app start, app end and screen-view events, plus fragment page views; any
     * exception is printed and not rethrown, so init continues.
     */
    private static void enableAutoTrack2() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> list = new ArrayList<>();
            list.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            list.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            list.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(list);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the distinct ID from AppIdentity, then enables collection; init calls this only when
     * dataCollectEnable is true, so an app started with collection off stays off until this is
     * called.
     */
    public static void identify2(Context context) {
        SensorsDataAPI.sharedInstance().identify(AppIdentity.getIdentity(context));
        // 开启数据采集
        SensorsDataAPI.sharedInstance().enableDataCollect();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    public static void init(final Application application, boolean dataCollectEnable, boolean enableLog) {
        // 初始化神策

        // 神策数据分析
        SAConfigOptions saConfigOptions = new SAConfigOptions(NetworkChecker.isCarrierMatch() ? com.obraren.tool.router.ProviderCache.getInstance().getDataProvider().getMatchedServerUrl() : com.obraren.tool.router.ProviderCache.getInstance().getDataProvider().getDefaultServerUrl());

        saConfigOptions.enableHeatMap(true);
        saConfigOptions.enableLog(enableLog);

        // With collection disabled the SDK starts without collecting and identify2 is skipped
        // below.
        if (!dataCollectEnable) {
            saConfigOptions.disableDataCollect();
        }

        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        if (dataCollectEnable) {
            identify2(application);
        }

        final String channel = ChannelResolver.getChannelCode(application);
        // One catch covers both property blocks: an exception from any put or provider call skips
        // profileSetOnce and registerSuperProperties from that point on, and it is swallowed
        // silently.
        try {
            JSONObject preProperties = new JSONObject();
            preProperties.put(StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getDataProvider().getProductCode());
            preProperties.put(StringDecoder.decode(""), channel);
            preProperties.put(StringDecoder.decode(""), AppUtils.getAppName());
            // First launch: the flag is absent and reads true, so the profile is written and the
            // flag set to false; later launches skip this block.
            if (MmkvStore.getBoolean(profileSetOnceKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(preProperties);
                MmkvStore.putBoolean(profileSetOnceKey, false);
            }

            // Super properties are attached by the SDK to each later event; they include product
            // code, channel, whether DeviceInfoBuilder has a non-empty cached value, the push
            // product ID, app state, the version code as both a string and an int, the constant
            // 310 and the OS version.
            JSONObject registerProperties = new JSONObject();
            registerProperties.put(StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getDataProvider().getProductCode());
            registerProperties.put(StringDecoder.decode(""), channel);
            registerProperties.put(StringDecoder.decode(""), !TextUtils.isEmpty(com.obraren.tool.network.DeviceInfoBuilder.getCachedValue()));
            registerProperties.put(StringDecoder.decode(""), com.obraren.tool.router.ProviderCache.getInstance().getPushProvider().getPrdId());
            registerProperties.put(StringDecoder.decode(""), AppStateChecker.getState());
            registerProperties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            registerProperties.put(StringDecoder.decode(""), channel);
            registerProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            registerProperties.put(StringDecoder.decode(""), 310);
            registerProperties.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());


            SensorsDataAPI.sharedInstance().registerSuperProperties(registerProperties);
        } catch (Exception e) {

        }

        // Returning true keeps every event; the callback only adds a once-per-day side effect for
        // two event names.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    // 每天只执行一次
                    int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    // Stored day 41, today 42: the branch runs, notifies TrackerHolder, schedules
                    // a flush and stores 42, so later matching events that day skip it. The
                    // default 0 never equals a DAY_OF_YEAR value (1 to 366), so the first matching
                    // event ever always runs it.
                    if (dayOfYear != MmkvStore.getInt(StringDecoder.decode(""), 0)) {
                        TrackerHolder.getInstance(application).onDayChanged();
                        // The flush is delayed 300 ms and runs on a background thread, off the
                        // thread that is tracking the event.
                        ThreadUtils.runInBackgroundDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SensorsDataAPI.sharedInstance().flush();
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("");
                                }
                            }
                        }, 300L);
                        MmkvStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return true;
            }
        });
        // Of all the listener methods, only trackEvent changes anything.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void login() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }

            @Override
            public void logout() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void identify() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void resetAnonymousId() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
            }

            @Override
            public void trackEvent(JSONObject event) {
                try {
                    // getString throws JSONException when the field is missing, which is caught
                    // and printed; on a match a flush is scheduled 1000 ms later on a background
                    // thread.
                    if (event.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                        ThreadUtils.runInBackgroundDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SensorsDataAPI.sharedInstance().flush();
                                for (int i = 0; i < 10; i++) {
                                }
                            }
                        }, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }
        });

        // 神策日志
        SensorsDataAPI.sharedInstance().enableLog(enableLog);

        // 注册自动SDK内置事件
        enableAutoTrack2();

        // 记录安装
        trackInstallation2();

        // App中开启ReactNative端的自动埋点：SDK 6 起由其 ReactNative 插件开启
        // 开启点击图：SDK 6 起由上面的 saConfigOptions.enableHeatMap(true) 开启

        installProxies();
    }

    /**
     * A null WebView is ignored; otherwise the X5 WebView is passed to the SDK with its second
     * flag set to true.
     */
    public static void showX5WebView(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Tracks the SDK's installation event under a decoded event name; init calls it on every
     * start.
     */
    private static void trackInstallation2() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Registers or overwrites a single super property holding the given channel, so events tracked
     * afterwards carry it; a JSONException is printed and nothing is registered.
     */
    public static void registerSuperProperties2(String channel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), channel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Updates both the static field and the MmkvStore value under the key isEnabled reads; the
     * flag is only stored here and not passed to the SDK.
     */
    public static void setEnabled(boolean enabled) {
        SensorsStatistics.enabled = enabled;
        MmkvStore.putBoolean(StringDecoder.decode(""), enabled);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }
}
