/*
 * Drives the app's launch sequence as a chain of asynchronous callbacks. start stores the activity
 * and either waits for the privacy dialog or proceeds at once if a token is stored; it then
 * queries first-run status, may show a permission guide, and registers for device activation.
 * Activation data either starts device activation plus a delayed SDK start and config submission,
 * or goes straight to the user-config query. Branches that get through end in activateDevice and
 * initAdState, which pass the final decision to the subclass's setAdEnabled. Most steps call the
 * next from both success and failure callbacks, and start must run first because it sets the
 * activity field.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.operation.OperationCallback;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketHelper;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderCache;
import com.obraren.tool.statistics.SensorsStatistics;
import com.obraren.tool.utils.ThreadUtils;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

public abstract class LaunchFlow implements LaunchContract {
    /**
     * Set only by start and read later from callbacks, including a delayed background task, so it
     * must be assigned before any other method runs.
     */
    private AppCompatActivity activity;

    /**
     * Runs the one-time setup only while the stored initialized flag is false, then sets it so
     * later calls skip this block.
     */
    private void initAppOnFirstLaunch() {
        if (!AccountUtils.isInitialized()) {
            LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            SdkBootstrap.closed();
            AccountUtils.setInitialized(true);
        }
    }

    /**
     * Schedules the SDK agent's startInit one second later on a background thread only when no ad
     * is recorded as loaded, but requests remote config immediately in either case, so config
     * submission never waits for the delayed start.
     */
    private void startAdAfterDelay() {
        if (!AccountUtils.isAdLoaded()) {
            ThreadUtils.runInBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The activity field is read when the task runs, not when it is scheduled.
                    SdkBootstrap.getSdkAgent().startInit(activity.getApplication());
                }
            }, 1000L);
        }
        requestRemoteConfig();
    }

    /**
     * A bean with a non-empty channel has its channel, nature flag and winning idea stored and
     * starts device activation; a null bean or empty channel skips straight to fetchUserConfig.
     */
    private void handleActivation(DeviceActivateBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.activityChannel)) {
            String activityChannel = bean.activityChannel;
            LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + activityChannel + StringDecoder.decode("") + DeviceIdProvider.getAndroidId(activity) + StringDecoder.decode("") + bean.isNatureChannel);
            AccountUtils.setActivityChannel(activityChannel);
            SensorsStatistics.registerSuperProperties2(activityChannel);
            AccountUtils.setNatureChannel(bean.isNatureChannel);
            AccountUtils.setWinningIdea(bean.winningIdea);
            LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            // Only a failed onResult or onProceed continues to startAdAfterDelay; a successful
            // onResult continues nothing from here.
            AdCoreFacade.startDeviceActivation(activity, new OperationCallback() {
                @Override
                public void onResult(boolean success) {
                    LaunchLogger.info(StringDecoder.decode("") + success, StringDecoder.decode("") + success);
                    if (!success) {
                        startAdAfterDelay();
                    }
                }

                @Override
                public void onProceed() {
                    LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    startAdAfterDelay();
                }
            });
        } else {
            fetchUserConfig();
        }
    }

    /**
     * Does nothing when the SDK agent is null, which stops the chain here because fetchUserConfig
     * is reached only through these callbacks.
     */
    private void requestRemoteConfig() {
        if (SdkBootstrap.getSdkAgent() != null) {
            SdkBootstrap.getSdkAgent().submitConfig(activity.getApplicationContext(), false, AccountUtils.getToken(), AccountUtils.isAdLoaded(), new IResponse<Object>() {
                @Override
                public void onFailure(String msg, String code) {
                    // Both outcomes go on to fetchUserConfig; a failure also asks ServerApi to
                    // fetch if due.
                    fetchUserConfig();
                    ServerApi.getInstance().fetchIfDue();
                }

                @Override
                public void onSuccess(Object result) {
                    fetchUserConfig();
                }
            });
            // Prefetch is issued right after submitConfig returns, without waiting for its
            // callback.
            SdkBootstrap.getSdkAgent().prefetch(activity.getApplicationContext());
        }
    }

    /**
     * Copies the boolean into the personalized setting only when the key is present, then calls
     * activateDevice whether the query succeeds or fails; unlike requestRemoteConfig it does not
     * check the SDK agent for null.
     */
    public void fetchUserConfig() {
        SdkBootstrap.getSdkAgent().queryUserConfig(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json != null && json.containsKey(StringDecoder.decode(""))) {
                    AccountUtils.setPersonalized(json.getBoolean(StringDecoder.decode("")));
                }
                LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + AccountUtils.getAccountId());
                activateDevice();
            }

            @Override
            public void onFailure(String msg, String code) {
                LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                activateDevice();
            }
        });
    }

    /**
     * An empty token means nothing after initialization runs until the privacy dialog is
     * confirmed; with a token the same steps run at once, without initSdkCore.
     */
    public void start(AppCompatActivity activity) {
        this.activity = activity;
        initAppOnFirstLaunch();
        LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        if (TextUtils.isEmpty(AccountUtils.getToken())) {
            LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            AdCoreFacade.showPrivacyDialog(activity, new PrivacyCallback() {
                @Override
                public void onConfirm() {
                    // Core SDK init runs here only on confirmation, before the login flag and the
                    // first-run check.
                    AdCoreFacade.initSdkCore(activity.getApplication(), false);
                    LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    AccountUtils.setLoggedIn(true);
                    SdkBootstrap.onAppForeground();
                    LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    checkFirstRun();
                    if (ProviderCache.getInstance().getAccountProvider() != null) {
                        ProviderCache.getInstance().getAccountProvider().initAccount(activity.getApplicationContext());
                    }
                    UsageTracker.trackUsage(activity);
                    AppListUploader.syncAppList(activity);
                    // loadAd runs only while no ad is recorded as loaded, so launches after a load
                    // skip it.
                    if (!AccountUtils.isAdLoaded()) {
                        LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                        loadAd();
                    }
                }

                @Override
                public void onResult(int result) {
                    // Result 2 clears the activity channel, marks the user logged out and resets
                    // the statistics super property to empty; any other result is only logged.
                    if (result == 2) {
                        AccountUtils.setActivityChannel("");
                        AccountUtils.setLoggedIn(false);
                        SensorsStatistics.registerSuperProperties2("");
                    }
                    LaunchLogger.info(StringDecoder.decode(""), "" + result);
                }
            });
        } else {
            SdkBootstrap.onAppForeground();
            AccountUtils.setLoggedIn(true);
            LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            checkFirstRun();
            if (ProviderCache.getInstance().getAccountProvider() != null) {
                ProviderCache.getInstance().getAccountProvider().initAccount(activity.getApplicationContext());
            }
            UsageTracker.trackUsage(activity);
            AppListUploader.syncAppList(activity);
            if (!AccountUtils.isAdLoaded()) {
                LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                loadAd();
            }
        }
    }

    /**
     * On first run it turns ad personalization on and passes the first-run flag, true in this
     * branch, to setAdEnabled; otherwise it passes false, applies the bucket key and value, and
     * notifies the application service of the launch.
     */
    public void initAdState() {
        if (AccountUtils.isFirstRun()) {
            AdCoreFacade.setAdPersonalized(true);
            setAdEnabled(AccountUtils.isFirstRun());
        } else {
            setAdEnabled(AccountUtils.isFirstRun());
            ProviderCache.getInstance().getApplicationService().applyBucket(BucketHelper.getBucketKey(), BucketHelper.getInstance().getBucketValue());
            ProviderCache.getInstance().getApplicationService().notifyLaunch();
        }
    }

    /**
     * Shows the permission guide only when the record check passes and the device runs API level
     * 28 or lower; both paths end in requestActivation.
     */
    public void checkPermission() {
        if (PermissionRequestRecord.hasPermission(StringDecoder.decode("")) && Build.VERSION.SDK_INT <= 28) {
            LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            // The flag is saved as false before the guide appears and overwritten with the real
            // grant result in the callback.
            LaunchLogger.saveFlag(StringDecoder.decode(""), false);
            PermissionGuideActivity.showGuide(activity, activity.getResources().getString(R.string.imei_permission_tips), new PermissionGuideActivity.PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted, List<String> grantedList, List<String> deniedList) {
                    LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + granted);
                    LaunchLogger.saveFlag(StringDecoder.decode(""), granted);
                    PermissionRequestRecord.recordPermissionRequest(StringDecoder.decode(""));
                    requestActivation();
                }
            }, StringDecoder.decode(""));
        } else {
            LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            LaunchLogger.saveFlag(StringDecoder.decode(""), false);
            requestActivation();
        }
    }

    /**
     * Only a successful query returning true goes through checkPermission; false and a failed
     * query both go straight to requestActivation.
     */
    public void checkFirstRun() {
        SdkBootstrap.getSdkAgent().queryFirstRun(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean firstRun) {
                if (firstRun) {
                    LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    checkPermission();
                } else {
                    LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestActivation();
                }
            }

            @Override
            public void onFailure(String msg, String code) {
                LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                requestActivation();
            }
        });
    }

    /**
     * Stores the queried ad state as the prejudge result on success and calls initAdState either
     * way; a null SDK agent stops the chain before initAdState.
     */
    public void activateDevice() {
        LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        if (SdkBootstrap.getSdkAgent() != null) {
            SdkBootstrap.getSdkAgent().queryAdState(activity.getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + data);
                    AccountUtils.setPrejudgeResult(data);
                    initAdState();
                }

                @Override
                public void onFailure(String msg, String code) {
                    LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    initAdState();
                }
            });
        }
    }

    /**
     * The next step runs only when AdCoreFacade delivers a bean to handleActivation.
     */
    public void requestActivation() {
        LaunchLogger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        AdCoreFacade.registerDeviceListener(1, bean -> handleActivation(bean));
    }

    /**
     * Subclass hook that receives the final ad-enabled decision from initAdState.
     */
    public abstract void setAdEnabled(boolean enabled);
}
