/*
 * A singleton that decides whether this device has been activated and which channel it is
 * attributed to, and hands that result to callers. Authorization events and login results set gate
 * flags; once login, permission and privacy consent are all in place, startActivate sends a device
 * report. The JSON response is parsed, may be passed through an external custom attribution
 * controller, and is then stored in memory and in preferences by saveAttribution.
 * obtainAttribution runs either a prejudge request or an activate request, depending on
 * DeviceActivator's mode, and queues DeviceActivateCallbacks; dispatchPrejudgeResult notifies them
 * once and then clears the queue. Each request path has a busy flag that blocks duplicate
 * requests, retries once on a network error and then reports code 500. A same-day check on
 * lastAttributionTime lets activation run again after the local date changes.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.BiddingStratifyGroup;
import com.xm.ark.adcore.core.UserBindApi;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.ChannelUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrejudgeNatureCallback;

/**
 * 设备激活管理器
 */
public class DeviceActivateManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DeviceActivateManager instance;

    /**
     * Created in the constructor before loadPreferences runs; holds the persisted attribution
     * fields and the activated flag that isInitialized reads.
     */
    private SharePrefenceUtils preferences;

    // 内存缓存的归因结果
    private String activityChannel;
    /**
     * Defaults to true when nothing is stored, so a fresh install counts as natural until a result
     * arrives.
     */
    private boolean isNatureChannel;
    public int attributionType;
    public boolean attributionSuccess;
    /**
     * Null means no override; when set, from the custom attribution controller or from storage,
     * isNatureUser returns it in place of isNatureChannel.
     */
    public Boolean cachedNatureChannel;

    // 激活结果（用于回调）
    private DeviceActivateBean activateBean;
    /**
     * A CopyOnWriteArrayList, so the loop in dispatchPrejudgeResult iterates a snapshot and a
     * callback added during dispatch does not throw ConcurrentModificationException.
     */
    private List<DeviceActivateCallback> pendingCallbacks;
    /**
     * Only one pending ActivateCallback exists; a second getDeviceActivate call before the first
     * completes replaces it, and the first is never answered.
     */
    private ActivateCallback pendingActivateCallback;

    // 内部状态
    private boolean privacyAgreed = false;
    private boolean hasPermission = false;
    private boolean userLoggedIn = false;
    /**
     * Set when obtainAttribution had to defer its request; cleared by dispatchPrejudgeResult;
     * replayed by handleAuthorizationEvent and onLoginResult.
     */
    private boolean pendingPrejudge = false;
    /**
     * Set only by a failed login and never reset in this class; afterwards obtainAttribution
     * (non-prejudge mode) and getDeviceActivate answer code -2 at once.
     */
    private boolean activateRefused = false;
    /**
     * Busy flag for startActivate, cleared by applyActivateResult or by its error listener.
     */
    private boolean activateInFlight = false;
    /**
     * Busy flags for requestActivate and requestPrejudge; each request path clears its own flag
     * before retrying or on completion.
     */
    private boolean activateRequesting = false;
    private boolean prejudgeRequesting = false;

    // 自动重试
    private int prejudgeRetryCount = 0;
    /**
     * Retry counters for requestActivate and startActivate; they are never reset, so each path
     * gets one retry over the singleton's lifetime.
     */
    private int activateRetryCount = 0;
    private int activateRetryTotal = 0;
    private boolean settingsLoaded = false;
    /**
     * Records an attribution success that could not refresh AdConfig because the device was not
     * ready; the next successful saveAttribution refreshes it.
     */
    private boolean attributionRetryPending = false;

    // 定时重试
    private boolean activateStarted;
    /**
     * Blocks a second delayed task from being posted inside the midnight window.
     */
    private boolean delayScheduled;
    /**
     * A per-device minute in 0..9 taken from the Android ID hash; 0 is treated as not yet
     * computed, so a device whose value is 0 recomputes it each time.
     */
    private int randomDelayMinute;
    /**
     * Bound to the main looper, so the delayed startActivate runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastAttributionTime;

    private DeviceActivateManager() {
        // Permission is checked once here; a later grant arrives through authorization events 1 or
        // 2.
        if (ContextCompat.checkSelfPermission(AdCoreFacade.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        preferences = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        pendingCallbacks = new CopyOnWriteArrayList<>();
        // Must run after preferences is assigned, because it reads from that store.
        loadPreferences();
    }

    /**
     * Events 1 and 2 mean the permission was granted; 3 and 4 mean privacy consent was given;
     * other codes are ignored. Each branch acts only on the first false-to-true change of its
     * flag.
     */
    private void handleAuthorizationEvent(int event) {
        switch (event) {
            case 1:
            case 2:
                if (!hasPermission) {
                    hasPermission = true;
                    startActivate();
                }
                break;
            case 3:
            case 4:
                if (!privacyAgreed) {
                    privacyAgreed = true;
                    // Replays a request that obtainAttribution deferred. Outside prejudge mode it
                    // waits for login; onLoginResult then picks it up.
                    if (pendingPrejudge) {
                        if (DeviceActivator.getInstance().isPrejudgeMode()) {
                            requestPrejudge();
                        } else if (userLoggedIn) {
                            requestActivate();
                        }
                    }
                    // Still returns early inside startActivate unless login and permission are
                    // also in place.
                    startActivate();
                }
                break;

        }
    }

    /**
     * Sends an error stats event with title and content, replacing a null content with a decoded
     * default; a JSONException is only logged, and the event is sent with whatever fields were
     * added.
     */
    public void reportError(String title, String content) {
        JSONObject paras = new JSONObject();
        try {
            paras.put(StringDecoder.decode(""), title);
            if (content == null) {
                content = StringDecoder.decode("");
            }
            paras.put(StringDecoder.decode(""), content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatsTracker.getInstance(AdCoreFacade.getApplication()).dispatchEvent(StringDecoder.decode(""), paras);
    }

    private void checkMainProcess() {
        if (isNatureUser()) {
            return;
        }

        if (!AdCoreFacade.isMainProcess( AdCoreFacade.getApplication())) {
        }

    }

    //单例获取
    public static DeviceActivateManager getInstance() {
        // Double-checked locking: the unsynchronized check avoids locking after the first
        // creation, and the second check stops two threads from both constructing an instance.
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取归因信息（带回调）
     */
    public void obtainAttribution(DeviceActivateCallback callback, boolean customBoot) {
        // When inner attribution is disabled the callback is never invoked.
        if (AdCoreFacade.getSceneParams() != null && !AdCoreFacade.getSceneParams().isEnableInnerAttribution()) {
            return;
        }
        //已有缓存渠道并且不是自定义启动，直接返回缓存的结果
        if (!customBoot && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean prejudgeBean = new PrejudgeNatureBean();
            prejudgeBean.code = 200;
            prejudgeBean.activityChannel = activityChannel;
            prejudgeBean.isNatureChannel = isNatureChannel;
            prejudgeBean.attributionType = attributionType;
            prejudgeBean.isAttributionSuccess = attributionSuccess;
            callback.onPrejudgeResult(prejudgeBean);
            return;
        }

        //没有网络直接返回归因失败
        if (!Machine.isNetworkOK(AdCoreFacade.getApplication().getApplicationContext())) {
            PrejudgeNatureBean prejudgeBean = new PrejudgeNatureBean();
            prejudgeBean.code = -1;
            callback.onPrejudgeResult(prejudgeBean);
            return;
        }

        // Prejudge mode queues the callback and requests now if privacy is agreed or the
        // never-allowed channel check passes; otherwise it waits for event 3 or 4.
        if (DeviceActivator.getInstance().isPrejudgeMode()) {
            addCallback(callback);

            if ((privacyAgreed||ChannelUtils.ChannelChecks.isNeverAllowed())) {
                requestPrejudge();
            } else {
                pendingPrejudge = true;
            }
        } else {
            // 已被拒绝时直接返回
            if (activateRefused) {
                PrejudgeNatureBean prejudgeBean = new PrejudgeNatureBean();
                prejudgeBean.code = -2;
                callback.onPrejudgeResult(prejudgeBean);
                return;
            }
            addCallback(callback);
            // requestActivate needs both login and privacy consent. Otherwise the call is
            // deferred, and a login is started if needed. The listeners here ignore the outcome,
            // so this class reacts to login only through onLoginResult.
            if (userLoggedIn && privacyAgreed) {
                requestActivate();
            } else {
                pendingPrejudge = true;
                // 未登录时发起登录
                if (!userLoggedIn) {
                    IUserService userService = ModuleService.getService(IUserService.class);
                    userService.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult response) {

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                }
            }
        }
    }



    /**
     * 获取激活信息（带回调）
     * 如果已存在缓存，直接通过回调返回，不重复请求
     */
    public void getDeviceActivate(int flag, ActivateCallback callback) {
        // Once activation has started, the stored activateBean is returned as is, without a
        // network or refusal check.
        if (activateStarted) {
            callback.onActivateResult(activateBean);
            return;
        }

        // 没有网络直接返回激活失败
        if (!Machine.isNetworkOK(AdCoreFacade.getApplication().getApplicationContext())) {
            DeviceActivateBean activateBean = new DeviceActivateBean();
            activateBean.code = -1;
            callback.onActivateResult(activateBean);
            return;
        }

        // 已被拒绝 直接返回
        if (activateRefused) {
            DeviceActivateBean activateBean = new DeviceActivateBean();
            activateBean.code = -2;
            callback.onActivateResult(activateBean);
            return;
        }

        // The flag is routed as an authorization event code, 1 or 2 for permission and 3 or 4 for
        // privacy. The callback is later answered by applyActivateResult, by the startActivate
        // error path after its retry, or with -2 by a failed login.
        pendingActivateCallback = callback;
        dispatchAuthorizationEvent(flag);
    }


    // ==================== 各种回调 ====================

    /**
     * 登录结果回调
     */
    public void onLoginResult(boolean success) {
        // On success it replays a deferred activate request if privacy is already agreed, then
        // tries startActivate, which still checks permission.
        if (success) {
            userLoggedIn = true;
            if (pendingPrejudge && privacyAgreed) {
                requestActivate();
            }
            startActivate();
        } else {
            // 登录失败，通知所有等待者激活失败
            activateRefused = true;
            PrejudgeNatureBean refusedPrejudge = new PrejudgeNatureBean();
            refusedPrejudge.code = -2;
            dispatchPrejudgeResult(refusedPrejudge);
            DeviceActivateBean refusedActivate = new DeviceActivateBean();
            refusedActivate.code = -2;
            if (pendingActivateCallback != null) {
                pendingActivateCallback.onActivateResult(refusedActivate);
                pendingActivateCallback = null;
            }
        }
    }

    // ==================== 跨天重试 ====================

    /**
     * 跨天时触发激活：0点0分到10分之间按设备固定的随机分钟延迟触发，其余时间直接触发
     * 随机延迟通过 Handler.postDelayed 实现
     */
    public void scheduleMidnightRetry() {
        // 跨天判断：跨天才触发，同天直接返回
        if (activateStarted && isSameDay(System.currentTimeMillis(), lastAttributionTime)) {
            return;
        }

        int curHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int curMinute = Calendar.getInstance().get(Calendar.MINUTE);
        // The window covers 00:00 through 00:10 inclusive; outside it activation starts at once.
        if (curHour == 0 && curMinute <= 10) {
            // 已经安排过延迟任务则不再重复安排
            if (delayScheduled) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }
            if (randomDelayMinute == 0) {
                // The Java remainder of a negative hash is negative, so abs is applied. For
                // example, a hash of -23 gives -3, so the minute is 3.
                randomDelayMinute = Math.abs(Machine.getAndroidId(AdCoreFacade.getApplication()).hashCode() % 10);
            }
            int curSecond = Calendar.getInstance().get(Calendar.SECOND);
            // Counts whole minutes from the current minute. With minute 3 at 00:01 the delay is 2
            // × 60000 = 120000 ms; at 00:05 the minute is already past, so the delay is 0.
            long delayMs = randomDelayMinute < curMinute ? 0 : (randomDelayMinute - curMinute) * 60L * 1000L;
            if (delayMs < 0) delayMs = 0;
            // resetDelayFlag clears delayScheduled and then calls startActivate, which rechecks
            // every gate.
            mainHandler.postDelayed(this::resetDelayFlag, delayMs);
            delayScheduled = true;
        } else {
            startActivate();
        }
    }

    /**
     * delay 到期后的收尾操作
     */
    private void resetDelayFlag() {
        delayScheduled = false;
        startActivate();
    }

    // ==================== 激活信息 ====================

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    public void startActivate() {

        StringDecoder.decode("");
        StringDecoder.decode("");
        // Disabled inner attribution turns the whole activation flow off.
        if (AdCoreFacade.getSceneParams() != null &&!AdCoreFacade.getSceneParams().isEnableInnerAttribution()) {
            return;
        }

        // 1. 正在请求中，跳过
        if (activateInFlight) {
            return;
        }

        // 2. 已有缓存：如果已跨天则清除缓存重新请求，否则跳过
        if (activateStarted) {
            // An activation from an earlier local day is cleared so that it runs again.
            if (isSameDay(System.currentTimeMillis(), lastAttributionTime)) {
                return;
            }
            activateStarted = false;
        }
        // 3. 前置条件
        if (!userLoggedIn || !hasPermission || !privacyAgreed) {
            return;
        }

        // Set before the request so that re-entrant calls, for example from authorization events,
        // are skipped.
        activateInFlight = true;
        new DeviceActivateNetController(AdCoreFacade.getApplication().getApplicationContext()).reportDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                // The code is forced to 200 because only a successful response reaches this
                // listener.
                activateBean = JSON.parseObject(object.toString(), DeviceActivateBean.class);
                activateBean.code = 200;

                reportAttribution(StringDecoder.decode(""), activateBean.activityChannel,
                        activateBean.isNatureChannel, activateBean.attributionType,
                        activateBean.isAttributionSuccess);

                //如果软件列表命中列表，并且标识不为空，按自然量处理并再次请求
                if (DeviceIdentifierHolder.getInstance().containsAnyPackage(activateBean.packageNameList)) {
                    if (!TextUtils.isEmpty(DeviceIdentifierHolder.getInstance().getIdentifier())) {
                        activateBean.isNatureChannel = true;
                        new DeviceActivateNetController(AdCoreFacade.getApplication().getApplicationContext()).reportDeviceInfo(null, null);
                    }
                }
                // The external controller decides naturalness and calls back when ready;
                // applyActivateResult then gets its decision as the override.
                if (AdCoreFacade.getSceneParams() != null && AdCoreFacade.getSceneParams().getCustomAttributionController() != null) {
                    //走用户外部的定制化逻辑
                    AdCoreFacade.getSceneParams().getCustomAttributionController().onPrejudgeResult(activateBean, new PrejudgeNatureCallback.PrejudgeResult() {
                        @Override
                        public void onResult(boolean isNature) {
                            applyActivateResult(activateBean, isNature);
                        }
                    });
                } else {
                    applyActivateResult(activateBean, null);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(StringDecoder.decode(""),error.getMessage());
                // The busy flag is cleared first so that the retry is not blocked by its own
                // guard. The first error retries once; later errors give the pending callback code
                // 500. Queued DeviceActivateCallbacks are not told here.
                activateInFlight = false;
                if (activateRetryTotal == 0) {
                    activateRetryTotal++;
                    startActivate();
                } else {
                    if (pendingActivateCallback != null) {
                        DeviceActivateBean failBean = new DeviceActivateBean();
                        failBean.code = 500;
                        pendingActivateCallback.onActivateResult(failBean);
                        pendingActivateCallback = null;
                    }
                }
            }
        });
    }

    public void dispatchAuthorizationEvent(int code) {
        final int event = code;
        // Moves flag changes and the requests they trigger onto the UI thread.
        ThreadUtils.runInUIThread(() -> handleAuthorizationEvent(event));
    }


    public boolean isInitialized() {
        // Reads the flag that markActivated writes.
        return preferences.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * 加载本地缓存的归因数据到内存
     */
    public void loadPreferences() {
        // Preferences are read once; later calls only push the cached channel into the scene
        // params again.
        if (!settingsLoaded) {
            activityChannel = preferences.getString(StringDecoder.decode(""));
            isNatureChannel = preferences.getBoolean(StringDecoder.decode(""), true);
            attributionType = preferences.getInt(StringDecoder.decode(""));
            attributionSuccess = preferences.getBoolean(StringDecoder.decode(""));
            // Restored only when the key exists, so an unset override stays null rather than
            // false.
            if (preferences.contains(StringDecoder.decode(""))) {
                cachedNatureChannel = preferences.getBoolean(StringDecoder.decode(""));
            }
            settingsLoaded = true;
        }

        if (!TextUtils.isEmpty(activityChannel) && AdCoreFacade.getSceneParams( )!= null) {
            AdCoreFacade.getSceneParams().setActivityChannel(activityChannel);
        }

    }

    /**
     * 标记激活流程已开始
     */
    public void markActivateStart() {
        // Together with lastAttributionTime, this is what startActivate and scheduleMidnightRetry
        // use for their same-day check.
        activateStarted = true;
        lastAttributionTime = System.currentTimeMillis();
    }

    public String getActivityChannel() {
        return activityChannel;
    }


    /**
     * 检查定制上报
     *
     * @param eventCode 定制上报编码
     * @param params    上报参数
     */
    public void checkCustomizeAndPrejudge(int eventCode, String params) {
        Application app = AdCoreFacade.getApplication();
        if (app == null) {
            return;
        }
        // When the activate result carries a non-empty customize code list, only codes in it,
        // compared as decimal strings (42 becomes "42"), are reported. With no bean or an empty
        // list, every code is reported.
        if (activateBean != null && activateBean.customizeCodeList != null
                && !activateBean.customizeCodeList.isEmpty()
                && !activateBean.customizeCodeList.contains(String.valueOf(eventCode))) {
            return;
        }
        new DevicePrejudgeNetController(app).reportPrejudgeResult(eventCode, params);
    }

    /**
     * 判断当前是否自然用户。
     */
    public boolean isNatureUser() {
        // An explicit override wins over the channel flag.
        if (cachedNatureChannel != null) {
            return cachedNatureChannel;
        }
        return isNatureChannel;
    }

    // ==================== 内部方法 ====================

    private void applyActivateResult(DeviceActivateBean bean, Boolean isNature) {
        // Marked first, so that a startActivate on the same day returns early.
        getInstance().markActivateStart();

        OperationManager.getInstance().onActivateResponse(bean);

        // Always persisted on this path, whether the result is natural or not.
        saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, true, isNature);

        markActivated();

        //保存二次归因时间
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        // 通知 pending 的 ActivateCallback
        if (pendingActivateCallback != null) {
            // The pending callback gets the full bean, and only once.
            pendingActivateCallback.onActivateResult(bean);
            pendingActivateCallback = null;
        }

        // 清除进行中标记
        activateInFlight = false;

        // 非自然量用户时通知
        if (isNature != null) {
            if (!isNature) {
                AdCoreFacade.onNonNatureActivated();
            }
        } else if (!bean.isNatureChannel) {
            AdCoreFacade.onNonNatureActivated();
        }

        UserBindApi.getInstance().updateActivateStatus(bean.status);

        checkMainProcess();

        // Runs after saveAttribution has updated cachedNatureChannel, so isNatureUser sees the new
        // result.
        triggerAdInit();

    }

    /**
     * 自然量用户不执行
     */
    private void triggerAdInit() {
        if (isNatureUser()) {
            return;
        }
        if (AdCoreFacade.getSceneParams() != null) {
            BiddingStratifyGroup.getInstance(AdCoreFacade.getSceneParams()).initReadySources();
        }
    }

    /**
     * 比较两个时间戳是否在同一天（本地时间）
     */
    private boolean isSameDay(long timeA, long timeB) {
        // Formats both timestamps with the same decoded pattern in the default time zone and
        // compares the strings; how fine the comparison is depends on that pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(timeA).equals(sdf.format(timeB));
    }

    /**
     * 标记激活成功
     */
    private void markActivated() {
        preferences.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * 添加回调到待通知队列
     */
    private void addCallback(DeviceActivateCallback callback) {
        // Null callbacks are dropped, so dispatchPrejudgeResult never calls null.
        if (callback == null)
            return;
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
    }

    /**
     * Unlike startActivate, the result goes to the queued DeviceActivateCallbacks through
     * handleActivateResult, and a natural result is not persisted.
     */
    private void requestActivate() {
        if (activateRequesting) {
            return;
        }
        activateRequesting = true;
        new DeviceActivateNetController(AdCoreFacade.getApplication().getApplicationContext()).reportDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                DeviceActivateBean deviceActivateBean = JSON.parseObject(object.toString(), DeviceActivateBean.class);
                deviceActivateBean.code = 200;

                reportAttribution(StringDecoder.decode(""), deviceActivateBean.activityChannel,
                        deviceActivateBean.isNatureChannel, deviceActivateBean.attributionType,
                        deviceActivateBean.isAttributionSuccess);

                // The same forced-natural rule as in startActivate, with both conditions combined.
                if (DeviceIdentifierHolder.getInstance().containsAnyPackage(deviceActivateBean.packageNameList)
                        && !TextUtils.isEmpty(DeviceIdentifierHolder.getInstance().getIdentifier())) {
                    deviceActivateBean.isNatureChannel = true;
                    new DeviceActivateNetController(AdCoreFacade.getApplication().getApplicationContext()).reportDeviceInfo(null, null);
                }

                if (AdCoreFacade.getSceneParams() != null && AdCoreFacade.getSceneParams().getCustomAttributionController() != null) {
                    //走用户外部的定制化逻辑
                    AdCoreFacade.getSceneParams().getCustomAttributionController().onPrejudgeResult(deviceActivateBean, new PrejudgeNatureCallback.PrejudgeResult() {
                        @Override
                        public void onResult(boolean isNature) {
                            handleActivateResult(deviceActivateBean, isNature);
                        }
                    });
                } else {
                    handleActivateResult(deviceActivateBean, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(StringDecoder.decode(""), error.getMessage());
                // The first failure retries once, clearing the busy flag so that the recursive
                // call passes its guard; a second failure sends code 500 to the queued callbacks.
                if (activateRetryCount == 0) {
                    activateRetryCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    activateRequesting = false;
                    requestActivate();
                } else {
                    PrejudgeNatureBean failBean = new PrejudgeNatureBean();
                    failBean.code = 500;
                    dispatchPrejudgeResult(failBean);
                    activateRequesting = false;
                }
            }
        });
    }

    /**
     * Mirrors requestActivate, but uses the prejudge endpoint and its own busy flag and retry
     * counter.
     */
    private void requestPrejudge() {
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;
        new DevicePrejudgeNetController(AdCoreFacade.getApplication().getApplicationContext()).submitPrejudgeInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                PrejudgeNatureBean prejudgeBean = JSON.parseObject(object.toString(), PrejudgeNatureBean.class);
                prejudgeBean.code = 200;

                reportAttribution(StringDecoder.decode(""), prejudgeBean.activityChannel,
                        prejudgeBean.isNatureChannel, prejudgeBean.attributionType,
                        prejudgeBean.isAttributionSuccess);

                if (DeviceIdentifierHolder.getInstance().containsAnyPackage(prejudgeBean.packageNameList)) {
                    // Also skipped when a channel check returns true; in that case the server's
                    // naturalness is kept.
                    if (!ChannelUtils.ChannelChecks.isYingyongbaoOrXiaomi() && !TextUtils.isEmpty(DeviceIdentifierHolder.getInstance().getIdentifier())) {
                        prejudgeBean.isNatureChannel = true;
                        new DevicePrejudgeNetController(AdCoreFacade.getApplication().getApplicationContext()).submitPrejudgeInfo(null, null);
                    }
                }

                if (AdCoreFacade.getSceneParams() != null && AdCoreFacade.getSceneParams().getCustomAttributionController() != null) {
                    //走用户外部的定制化逻辑
                    AdCoreFacade.getSceneParams().getCustomAttributionController().onPrejudgeResult(prejudgeBean, new PrejudgeNatureCallback.PrejudgeResult() {
                        @Override
                        public void onResult(boolean isNature) {
                            handlePrejudgeResult(prejudgeBean, isNature);
                        }
                    });
                } else {
                    handlePrejudgeResult(prejudgeBean, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(StringDecoder.decode(""), error.getMessage());
                if (prejudgeRetryCount == 0) {
                    prejudgeRetryCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    prejudgeRequesting = false;
                    requestPrejudge();
                } else {
                    PrejudgeNatureBean failBean = new PrejudgeNatureBean();
                    failBean.code = 500;
                    dispatchPrejudgeResult(failBean);
                    prejudgeRequesting = false;
                }
            }
        });
    }

    private void dispatchPrejudgeResult(PrejudgeNatureBean bean) {
        // Clears the deferred marker so that authorization or login events do not replay a request
        // that has already been answered.
        pendingPrejudge = false;
        if (DeviceActivator.getInstance().needSyncPromotionState()) {
            // Promotion state is synced only for a successful, non-natural result, and only when
            // DeviceActivator asks for it.
            if (bean.code == 200 && !bean.isNature()) {
                DeviceActivator.getInstance().syncPromotionState(false,true);
            }
        }

        if (pendingCallbacks != null) {
            for (DeviceActivateCallback cb : pendingCallbacks) {
                cb.onPrejudgeResult(bean);
            }
            // Cleared after the loop, so each queued callback hears one result per request and
            // later callers must queue again.
            pendingCallbacks.clear();
        }
    }

    private void handleActivateResult(DeviceActivateBean bean, Boolean isNatureOverride) {
        OperationManager.getInstance().onActivateResponse(bean);
        markActivated();

        // Persisted only when the result is not natural. For example, when isNatureChannel is true
        // the memory fields change but preferences keep their old values; when it is false they
        // are written.
        saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess,!bean.isNatureChannel, isNatureOverride);

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        // DeviceActivateBean is passed where a PrejudgeNatureBean is expected, so queued callbacks
        // receive the activate result.
        dispatchPrejudgeResult(bean);
        activateRequesting = false;
    }

    /**
     * Sends one stats event describing an attribution result; a JSONException is only logged and
     * the event is still sent.
     */
    private void reportAttribution(String actionType, String channel, boolean isNature,
                                   int attributionType, boolean isAttributionSuccess) {
        JSONObject paras = new JSONObject();
        try {
            paras.put(StringDecoder.decode(""), actionType);
            paras.put(StringDecoder.decode(""), StringDecoder.decode(""));
            paras.put(StringDecoder.decode(""), channel);
            paras.put(StringDecoder.decode(""), isNature);
            paras.put(StringDecoder.decode(""), attributionType);
            paras.put(StringDecoder.decode(""), isAttributionSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatsTracker.getInstance(AdCoreFacade.getApplication()).dispatchEvent(StringDecoder.decode(""), paras);
    }

    private void handlePrejudgeResult(PrejudgeNatureBean bean, Boolean isNatureOverride) {
        // Persists only non-natural prejudge results, then notifies the queued callbacks, then
        // releases the busy flag.
        saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !bean.isNatureChannel, isNatureOverride);
        dispatchPrejudgeResult(bean);
        prejudgeRequesting = false;
    }

    /**
     * Memory fields and the scene channel are always updated; preferences are written only when
     * isActivated is true.
     */
    private void saveAttribution(String activityChannel, boolean isNatureChannel, int attributionType, boolean attributionSuccess, boolean isActivated, Boolean cachedNatureChannel) {
        this.activityChannel = activityChannel;
        this.isNatureChannel = isNatureChannel;
        this.attributionType = attributionType;

        // 归因成功且之前未成功（或有待处理的刷新）时刷新配置，条件不满足则留待下次
        if (attributionSuccess && (!this.attributionSuccess || attributionRetryPending)) {
            if (AdCoreFacade.isDeviceReady()) {
                AdConfig.getInstance().refresh();
                attributionRetryPending = false;
            } else {
                attributionRetryPending = true;
            }
        }
        this.attributionSuccess = attributionSuccess;
        // Overwritten even with null, which clears an earlier override in memory; the stored value
        // stays, because null is not written.
        this.cachedNatureChannel = cachedNatureChannel;

        if (!TextUtils.isEmpty(activityChannel) && AdCoreFacade.getSceneParams( )!= null) {
            AdCoreFacade.getSceneParams().setActivityChannel(activityChannel);
        }
        if (!isActivated) {
            return;
        }
        // An empty channel leaves the stored channel unchanged.
        if (!TextUtils.isEmpty(activityChannel)) {
            preferences.putString(StringDecoder.decode(""), activityChannel);
        }
        preferences.putBoolean(StringDecoder.decode(""), isNatureChannel);
        preferences.putInt(StringDecoder.decode(""), attributionType);
        preferences.putBoolean(StringDecoder.decode(""), attributionSuccess);
        if (cachedNatureChannel != null) {
            preferences.putBoolean(StringDecoder.decode(""), cachedNatureChannel);
        }
    }
}
