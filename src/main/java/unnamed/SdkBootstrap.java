package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.SensorsStatistics;
import com.obraren.tool.utils.NetworkChecker;
import com.obraren.tool.utils.RootChecker;
import com.obraren.tool.utils.ThreadUtils;

public class SdkBootstrap {

    private static Application application;
    private static boolean closed;
    private static AdSdkService sdkAgent;

    private static void initInMainProcess() {
        String processName = AppUtils.getCurProcessName(application);
        if (processName.equals(application.getPackageName())) {
            if (TextUtils.isEmpty(AccountUtils.getUserId())) {
                AdCoreFacade.initSdkCore(application, true);
            }
            NatureRequester.requestNature(enabled -> {
                boolean trackEnabled = !(AccountUtils.isNewUser() && enabled || !AccountUtils.isLoggedIn());
                // 基础数据埋点初始化
                SensorsStatistics.init(application, trackEnabled, NetworkChecker.isEnabled());
                LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + trackEnabled);
            });
            sdkAgent.initStatModule(application, true);
            ThreadUtils.runInBackgroundDelayed(() -> {
                if (DayStamp.isRewarded()) {
                    return;
                }
                if (ForegroundState.isForeground()) {
                    return;
                }
                if (ForegroundState.wasForegroundRecently()) {
                    LaunchLogger.flush();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }, 13000L);
            closed = false;
            if (AccountUtils.hasPendingChannel()) {
                startAdFlow();
            }
        } else {
            if (!TextUtils.isEmpty(AccountUtils.getUserId()) && AccountUtils.isLoggedIn()) {
                NatureRequester.requestNature(enabled -> {
                    if (enabled && AccountUtils.isNewUser()) {
                        return;
                    }
                    sdkAgent.initRouter(application);
                });
            }
        }
    }

    static void applyConfig(String config) {
        if (sdkAgent == null || application == null || closed) {
            return;
        }
        String prefix = StringDecoder.decode("");
        LaunchLogger.log(prefix + StringDecoder.decode(""), prefix + StringDecoder.decode("") + config);
        sdkAgent.initStatModule(application, false);
        AdCoreFacade.preloadAds();
        SensorsStatistics.identify2(application);
        sdkAgent.initAnalytics(application);
        sdkAgent.initAdModule(application, false);
        sdkAgent.initRouter(application);
        LaunchLogger.logValue(DayStamp.getCachedValue(), StringDecoder.decode(""));
    }

    static boolean closed() {
        return closed;
    }

    public static AdSdkService getSdkAgent() {
        return sdkAgent;
    }

    static void checkNatureChannel() {
        AccountUtils.isNewUser();
    }

    public static void initialize(Application app, AdSdkService service) {
        application = app;
        sdkAgent = service;
        if (!RootChecker.isRooted()) {
            RootChecker.setRooted(NetworkChecker.isEnabled());
        }
        // 初始化日志系统
        LaunchLogger.init();
        ThreadUtils.runInBackground(SystemStateChecker::detectRoot);
        NetworkChecker.isEnabled();
        initInMainProcess();
        ThreadUtils.runInBackgroundDelayed(() -> {
            DayStamp.setEnabled(true);
            DayStamp.markToday();
        }, 10000L);
    }

    static void onAppForeground() {
        if (sdkAgent == null || application == null || closed) {
            return;
        }
        sdkAgent.initStatModule(application, false);
        sdkAgent.initSdk();
        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        SensorsStatistics.identify2(application);
        sdkAgent.initAnalytics(application);
        sdkAgent.initAdModule(application, false);
        sdkAgent.initRouter(application);
        closed = true;
    }

    private static void requestConfig() {
        ThreadUtils.runInBackgroundDelayed(() -> {
            boolean cachedValue = DayStamp.isRewarded();
            LaunchLogger.log(StringDecoder.decode("") + cachedValue, StringDecoder.decode(cachedValue ? "" : ""));
            if (!cachedValue) {
                return;
            }
            AdCoreFacade.configureSdk(application, false, false);
            ServerApi.getInstance().fetchByKey(StringDecoder.decode(""), new IResponse<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    try {
                        String jsonStr = data.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(jsonStr)) {
                            applyConfig(jsonStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            });
        }, 5000L);
    }

    public static void startAdFlow() {
        if (closed) return;

        if (TextUtils.isEmpty(AccountUtils.getUserId()) || !AccountUtils.isLoggedIn()) {
            LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            if (NetworkChecker.isEnabled()) {
                AdCoreFacade.updateDeviceId(DeviceIdProvider.getAndroidId(application));
            }
            sdkAgent.initAdModule(application, true);
            LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            AdCoreFacade.registerDeviceCallback(bean -> {
                if (bean == null || TextUtils.isEmpty(bean.activityChannel)) {
                    AccountUtils.setNatureChannel(true);
                    LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestConfig();
                    return;
                }

                LaunchLogger.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + bean.activityChannel + StringDecoder.decode("") + bean.isNatureChannel);

                AccountUtils.setNatureChannel(bean.isNatureChannel);

                if (BucketManager.getInstance() == null || BucketManager.getInstance().isBlocked() || AdCoreFacade.checkPrejudgeNature(bean)) {
                    LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + bean.activityChannel + StringDecoder.decode("") + bean.isNatureChannel);
                    return;
                }

                if (bean.code == 200) {
                    if (AccountUtils.isNewUser()) {
                        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        return;
                    }
                    AdCoreFacade.initSdkCore(application, false);
                    LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    AccountUtils.setActivityChannel(bean.activityChannel);
                    SensorsStatistics.registerSuperProperties2(bean.activityChannel);
                    AccountUtils.setChannelFlag(true);
                    onAppForeground();
                    sdkAgent.requestAd(application, true, bean.activityChannel, bean.isNatureChannel, new IResponse<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            checkNatureChannel();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                        }
                    });


                    if (!AccountUtils.isNewUser()) {
                        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        sdkAgent.initCrashReporter(application);
                    }
                } else {
                    LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestConfig();
                }
            });
        } else {

            LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            NatureRequester.requestNature(new NatureRequester.NatureCallback() {
                @Override
                public void onResult(boolean enabled) {
                    if (enabled) {
                        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        onAppForeground();
                        checkNatureChannel();
                        if (!AccountUtils.isNewUser()) {
                            ThreadUtils.runAsyncIfMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                                    sdkAgent.initCrashReporter(application);
                                }
                            });
                        }
                    }
                }
            });
        }
    }
}
