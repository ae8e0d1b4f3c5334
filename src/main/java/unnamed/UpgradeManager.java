/*
 * Runs an in-app upgrade. checkUpgrade asks a server for an UpgradeBean, and when the running
 * version code does not exceed its max version, processUpgrade either downloads the APK or
 * restores a stored APK path and bean from MmkvStore. A finished download is checked by version
 * code and its path is stored. A centered toast may then be shown on the main thread, after which
 * verifyApk checks the package name and version in the background and installs it. A bus listener
 * shows CheckUpgradeDialog on the top activity for event code 3. All state lives in one lazily
 * created singleton shared by the network, download, bus and dialog callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.Bus;
import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;
import com.obraren.tool.forceupgrade.dialog.CheckUpgradeDialog;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 升级管理器
 */
public class UpgradeManager {
    /**
     * 检查升级的url
     */
    public static final String upgradeCheckUrl = StringDecoder.decode("");

    public static final String logTag = UpgradeManager.class.getSimpleName();

    /**
     * 当前升级的包
     */
    private UpgradeBean upgradeBean;
    /**
     * Downloaded or restored package; hasApkFile tests only this field for null. Set on a
     * successful download or restore, and cleared when an install fails, the APK is not newer than
     * the app, or the server reports no upgrade.
     */
    private File apkFile = null;
    /**
     * Host activity for the dialog, assigned only in onBusEvent; showLoadingToast and
     * isActivityAlive require it to be non-null.
     */
    private Activity currentActivity;

    /**
     * 尚未处理过升级对话框时为true
     */
    private boolean firstRun = true;
    /**
     * 升级对话框
     */
    private CheckUpgradeDialog upgradeDialog;
    /**
     * Optional hook consulted after the name list; a true result from accept marks the activity as
     * excluded.
     */
    private ActivityFilter activityFilter;
    /**
     * Set true whenever showUpgradeDialog passes its guard and cleared only by onCancel or
     * onClose, so while it is true no new dialog is built.
     */
    private boolean dialogBusy = false;

    /**
     * 被屏蔽页面
     */
    private static final List<String> ignoredActivities = new ArrayList<>();

    static {
        // Each entry is matched as a substring of activity.toString() in isExcludedActivity.
        ignoredActivities.add(StringDecoder.decode(""));
        ignoredActivities.add(StringDecoder.decode(""));
    }

    /**
     * These two flags make each dialog-shown statistic (ready or pending) report at most once for
     * the lifetime of the singleton.
     */
    private boolean pendingLogged = false;
    private boolean readyLogged = false;

    /**
     * The JVM initializes the holder class on first use, so the instance is created lazily and
     * only once without explicit locking.
     */
    private static class InstanceHolder {
        private static final UpgradeManager instance = new UpgradeManager();
    }

    /**
     * 检查升级结果回调
     */
    public interface UpgradeCallback {
        /**
         * 检查升级结果回调
         *
         * @param hasUpdate 是否有更新
         * @param msg       响应消息
         */
        void onResult(boolean hasUpdate, String msg);
    }

    /**
     * Private so InstanceHolder is the only creator.
     */
    private UpgradeManager() {
    }

    /**
     * 恢复上次启动时下载好的升级包
     */
    private void restoreCachedUpgrade() {
        // Reads the APK path stored after a successful download and the bean JSON stored by
        // downloadUpgrade; both must be non-empty before either field is replaced.
        String apk = MmkvStore.getString(StringDecoder.decode(""));
        String upgradeJson = MmkvStore.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(apk)) {
            StringDecoder.decode("");
        } else if (TextUtils.isEmpty(upgradeJson)) {
            StringDecoder.decode("");
        } else {
            upgradeBean = JSON.parseObject(upgradeJson, UpgradeBean.class);
            apkFile = new File(apk);
            // While a stored flag is still false, it is set true and the bus listener registered,
            // so restore registers the listener once until that flag changes.
            if (MmkvStore.getBooleanValue(StringDecoder.decode(""))) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                MmkvStore.putBoolean(StringDecoder.decode(""), true);
                registerBusListener();
            }
        }
    }

    /**
     * 判断当前页面是否是被屏蔽的，未被屏蔽返回false
     *
     * @param activity 当前页面
     * @return 是否被屏蔽
     */
    private boolean isExcludedActivity(Activity activity) {
        // Substring matching means an entry matches any activity whose string form contains it;
        // the list is checked before the filter, so the filter cannot un-exclude a listed
        // activity.
        String name = activity.toString();
        for (String ignoredActivity : ignoredActivities) {
            if (name.contains(ignoredActivity)) {
                return true;
            }
        }
        if (activityFilter != null) {
            return activityFilter.accept(activity);
        }
        return false;
    }

    /**
     * Toast 加载完毕，校验下载的apk文件
     */
    private void verifyDownloadedApk() {
        verifyApk(null);
    }

    /**
     * The dialog needs an activity that exists and is neither destroyed nor finishing.
     */
    private boolean isActivityAlive() {
        return currentActivity != null
                && !currentActivity.isDestroyed()
                && !currentActivity.isFinishing();
    }

    /**
     * 下载升级包，自动进行版本校验
     *
     * @param callback 需要进行通知的回调
     */
    private void downloadUpgrade(UpgradeCallback callback) {
        StringDecoder.decode("");
        // The bean is stored as JSON before downloading, so restoreCachedUpgrade can rebuild it on
        // a later check.
        MmkvStore.putString(StringDecoder.decode(""),
                JSON.toJSONString(upgradeBean));
        ApkUtils.download(upgradeBean.getUrl(), new ApkUtils.DownloadCallback() {
            @Override
            public void onProgress(int percentage) {
                ApkUtils.showProgress(percentage);
            }

            @Override
            public void onSuccess(File file) {
                String filePath = file.getAbsolutePath();
                // A result of -1 means the version is unreadable. For example, with maxVersion 120
                // and the app at 119: 118 deletes the file and retries through downloadCachedApk,
                // 121 is accepted, and -1 fails both tests, so nothing happens and the callback is
                // not called.
                int downloadVersion = ApkUtils.getApkVersionCode(filePath);
                String msg = StringDecoder.decode("") + downloadVersion;
                // 下载的版本不高于需升级的最高版本时，删除后重新下载
                if (downloadVersion != -1 && upgradeBean.getMaxVersion() >= downloadVersion) {
                    if (file.exists()) {
                        file.delete();
                    }
                    downloadCachedApk(callback);
                } else if (downloadVersion > ApkUtils.getAppVersionCode()){
                    apkFile = file;
                    // A toast appears only when no dialog exists, or when a dialog exists but is
                    // hidden and the update is forced; a showing dialog instead lets the user
                    // start the install from onUpgrade.
                    if (upgradeDialog != null && (upgradeDialog.isShowing() || !upgradeBean.getIsNeedForceUpdate())) {

                    } else {
                        // Posted to the main thread because the toast inflates and shows a view.
                        ThreadUtils.runOnMainThread(() -> {
                            showLoadingToast();
                        });
                    }
                    StatisticsReporter.reportEvent(StringDecoder.decode(""), "" + downloadVersion);
                    MmkvStore.putString(StringDecoder.decode(""),
                            apkFile.getAbsolutePath());
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                String msg = StringDecoder.decode("") + t.toString();
                StatisticsReporter.reportPairEvent(StringDecoder.decode(""), t.toString());
                // Writes false to a stored flag, dismisses any showing dialog and reports no
                // update to the caller.
                MmkvStore.putBoolean(StringDecoder.decode(""), false);
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Goes through hasApkFile, so this check can also clear firstRun.
     */
    public static boolean isApkDownloaded() {
        return getInstance().hasApkFile();
    }

    /**
     * 处理更新，强制更新时直接下载，否则仅首次下载，之后恢复缓存的升级包
     *
     * @param callback 结果回调
     */
    private void processUpgrade(UpgradeCallback callback) {
        // Forced updates always register the listener and download. Otherwise a stored flag allows
        // one download, and later checks restore the stored package instead.
        if (upgradeBean.getIsNeedForceUpdate()) {
            registerBusListener();
            downloadUpgrade(callback);
        } else {
            if (!MmkvStore.getBooleanValue(StringDecoder.decode(""))) {
                MmkvStore.putBoolean(StringDecoder.decode(""), true);
                registerBusListener();
                downloadUpgrade(callback);
            } else {
                restoreCachedUpgrade();
            }
        }
    }

    /**
     * 展示Apk下载完毕进行系统升级的提示
     */
    private void showLoadingToast() {
        // hasApkFile is called first and may clear firstRun even when the toast is then skipped.
        if (hasApkFile() && currentActivity != null && !isExcludedActivity(currentActivity)) {
            Context context = Utils.getApp();
            Toast toast = new Toast(context);
            View upgradeTipView = View.inflate(context, R.layout.huyi_dialog_app_upgrade_loading, null);
            toast.setView(upgradeTipView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            // Verification runs on a background thread 2000 ms later, about the length of a short
            // toast.
            ThreadUtils.runInBackgroundDelayed(this::verifyDownloadedApk, 2000L);
            StringDecoder.decode("");
        }
    }

    /**
     * 校验apk文件，一般在Toast结束后调用
     *
     * @param callback 结果回调
     */
    private void verifyApk(UpgradeCallback callback) {
        // The callback always receives false here: no file, foreign or unreadable package, failed
        // install, or a version not newer than the app. A successful install produces no callback.
        if (!hasApkFile()) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            StringDecoder.decode("");
        } else {
            int downloadVersion = ApkUtils.getApkVersionCode(apkFile.getAbsolutePath());
            String packageName = ApkUtils.getApkPackageName(apkFile.getAbsolutePath());
            // An empty name means the package could not be read; any name other than the running
            // app's is rejected.
            if (TextUtils.isEmpty(packageName) || !packageName.equals(AppUtils.getAppPackageName())) {
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
                StringDecoder.decode("");
            } else if (downloadVersion > ApkUtils.getAppVersionCode()) {
                // On failure apkFile is cleared, so hasApkFile stays false until another download
                // succeeds.
                boolean success = ApkUtils.installApk(apkFile);
                StatisticsReporter.reportSimpleEvent(StringDecoder.decode(""));
                if (!success) {
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    StringDecoder.decode("");
                    apkFile = null;
                }
            } else {
                // The downloaded build is not newer than the app, so the dialog is dismissed, a
                // short toast shown and the file dropped.
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
                ToastUtils.showShort(StringDecoder.decode(""));
                StringDecoder.decode("");
                apkFile = null;
            }
        }
    }

    /**
     * 注册事件总线监听
     */
    private void registerBusListener() {
        // Each call passes onBusEvent to Bus.observe with a null first argument.
        Bus.observe(null, this::onBusEvent);
    }

    /**
     * 接收总线事件
     *
     * @param eventCode 事件码
     */
    private void onBusEvent(Integer eventCode) {
        // Only event code 3 is handled; every other code is ignored.
        if (eventCode.equals(3)) {
            Activity activity = ActivityUtils.getTopActivity();
            if (!isExcludedActivity(activity)) {
                // currentActivity changes only for non-excluded activities, so the dialog always
                // attaches to the last accepted one.
                currentActivity = activity;
                showUpgradeDialog(null);
            }
        }
    }

    private static UpgradeManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * firstRun latches: with firstRun true and apkFile null it stays true and false is returned;
     * once a file is seen it becomes false and this method never sets it back.
     */
    private boolean hasApkFile() {
        boolean hasFile = apkFile != null;
        if (firstRun) {
            firstRun = !hasFile;
        }
        return hasFile;
    }

    /**
     * 展示下载相关对话框
     *
     * @param callback 结果回调
     */
    private void showUpgradeDialog(UpgradeCallback callback) {
        // Short-circuiting skips hasApkFile while firstRun is true. A dialog therefore appears
        // before a file exists only during the first run, and later only once a file is ready.
        if ((firstRun || hasApkFile())
                && isActivityAlive()
                && !dialogBusy) {
            try {
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
            } catch (Exception e) {
                // 忽略关闭旧对话框时的异常
            } finally {
                // Runs even if dismiss throws, so the old reference is always dropped and the busy
                // flag set before a new dialog is built.
                upgradeDialog = null;
                dialogBusy = true;
            }
            if (upgradeBean != null) {
                upgradeDialog = new CheckUpgradeDialog(currentActivity, upgradeBean);
                upgradeDialog.setListener(new CheckUpgradeDialog.Listener() {
                    @Override
                    public void onCancel() {
                        StatisticsReporter.reportSimpleEvent(StringDecoder.decode(""));
                        firstRun = false;
                        dialogBusy = false;
                        if (callback != null) {
                            callback.onResult(true, StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onUpgrade() {
                        firstRun = false;
                        StatisticsReporter.reportSimpleEvent(StringDecoder.decode(""));
                        if (hasApkFile()) {
                            verifyApk(null);
                        }
                    }

                    @Override
                    public void onClose() {
                        StatisticsReporter.reportSimpleEvent(StringDecoder.decode(""));
                        firstRun = false;
                        dialogBusy = false;
                        if (callback != null) {
                            callback.onResult(true, StringDecoder.decode(""));
                        }
                    }
                });
                try {
                    upgradeDialog.show();
                    // After showing, one of two statistics is chosen by whether the APK is already
                    // present.
                    if (hasApkFile()) {
                        if (!readyLogged) {
                            StatisticsReporter.reportSimpleEvent(StringDecoder.decode(""));
                            readyLogged = true;
                        }
                    } else {
                        if (!pendingLogged) {
                            StatisticsReporter.reportSimpleEvent(StringDecoder.decode(""));
                            pendingLogged = true;
                        }
                    }
                } catch (Exception e) {
                    // 忽略展示对话框时的异常
                }
            }
        }
    }

    /**
     * 获取升级包信息
     *
     * @param callback 结果回调
     */
    private void fetchUpgradeInfo(UpgradeCallback callback) {
        // The request URL is derived from upgradeCheckUrl by DeviceInfoBuilder and sent through
        // the fallback service.
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(upgradeCheckUrl)).request(new IResponse<UpgradeBean>() {
            @Override
            public void onSuccess(UpgradeBean data) {
                UpgradeBean response = data;
                String msg;
                if (response == null) {
                    msg = StringDecoder.decode("");
                    if (callback != null) {
                        callback.onResult(false, msg);
                    }
                    upgradeBean = null;
                    apkFile = null;
                    StringDecoder.decode("");
                } else if (ApkUtils.getAppVersionCode() > response.getMaxVersion()) {
                    msg = StringDecoder.decode("");
                    if (callback != null) {
                        callback.onResult(false, msg);
                    }
                    upgradeBean = null;
                    apkFile = null;
                    StringDecoder.decode("");
                } else {
                    msg = StringDecoder.decode("") + response;
                    upgradeBean = response;
                    msg = StringDecoder.decode("") + upgradeBean.getIsNeedForceUpdate();
                    processUpgrade(callback);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                String msg = StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                if (callback != null) {
                    callback.onResult(false, msg);
                }
                msg = StringDecoder.decode("") + code + StringDecoder.decode("") + message;
            }
        });
    }

    /**
     * 检测升级，注意需要调用init方法进行初始化后才能支持升级
     */
    public static void checkUpgrade() {
        // The callback is null, so results surface only through the dialog, toasts and statistics.
        getInstance().fetchUpgradeInfo(null);
    }

    /**
     * Second download attempt after a too-old package. Unlike downloadUpgrade it neither stores
     * the bean JSON nor writes the stored flag on failure.
     */
    private void downloadCachedApk(UpgradeCallback callback) {
        StringDecoder.decode("");
        ApkUtils.download(upgradeBean.getUrl(), new ApkUtils.DownloadCallback() {
            @Override
            public void onProgress(int percentage) {
                ApkUtils.showProgress(percentage);
            }

            @Override
            public void onSuccess(File file) {
                String filePath = file.getAbsolutePath();
                int downloadVersion = ApkUtils.getApkVersionCode(filePath);
                String msg = StringDecoder.decode("") + downloadVersion;
                // 下载的版本仍不高于需升级的最高版本时，通知失败
                if (upgradeBean.getMaxVersion() >= downloadVersion) {
                    if (callback != null) {
                        callback.onResult(false, StringDecoder.decode(""));
                    }
                    StringDecoder.decode("");
                } else if (downloadVersion > ApkUtils.getAppVersionCode()) {
                    apkFile = file;
                    // Same toast rule as downloadUpgrade: the toast is skipped while a dialog is
                    // showing, or when a hidden dialog belongs to a non-forced update.
                    if (upgradeDialog != null && (upgradeDialog.isShowing() || !upgradeBean.getIsNeedForceUpdate())) {

                    } else {
                        ThreadUtils.runOnMainThread(() -> {
                            showLoadingToast();
                        });
                    }
                    MmkvStore.putString(StringDecoder.decode(""),
                            apkFile.getAbsolutePath());
                    StatisticsReporter.reportEvent(StringDecoder.decode(""), "" + downloadVersion);
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                String msg = StringDecoder.decode("") + t.toString();
                StatisticsReporter.reportPairEvent(StringDecoder.decode(""), t.toString());
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.dismiss();
                }
                if (callback != null) {
                    callback.onResult(false, StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Gives ApkUtils its context and stores the filter on the singleton; a null filter leaves only
     * the name list for exclusion.
     */
    public static void init(Context context, ActivityFilter activityFilter) {
        ApkUtils.init(context);
        getInstance().setActivityFilter(activityFilter);
    }

    /**
     * Replaces any earlier filter; it takes effect on the next exclusion check.
     */
    public void setActivityFilter(ActivityFilter activityFilter) {
        this.activityFilter = activityFilter;
    }
}
