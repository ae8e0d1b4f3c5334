/*
 * Tracks a list of offered apps through download, install and launch, and reports each state
 * change to an EventCallback as an event name plus package name. setAppList has to run first: it
 * stamps every app with a status derived from installed packages, saved task ids and downloaded
 * files, sends the list as JSON, and registers a package receiver once, after which onPackageAdded
 * and onPackageRemoved send further events. Downloads go through DownloadTaskManager to a
 * per-package file, and finished downloads and installs are also dispatched to AdStatsTracker. The
 * Context is held weakly, and release tears down downloads, receiver, list and callback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.common.IConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于APP的安装、下载、打开工作
 * 1.应用安装打开
 * 2.下载应用
 * 3.安装应用
 * 4.返回应用安装状态、应用信息
 * 5.发送埋点
 */
public class AppDownloadInstaller implements PackageChangeReceiver.PackageListener {

    /**
     * release pauses all of its tasks and then sets it to null.
     */
    private DownloadTaskManager downloadManager;
    /**
     * Weak so this helper does not keep the Context alive; each use re-reads it, and several paths
     * skip their work once it has been collected.
     */
    protected WeakReference<Context> contextRef;
    /**
     * Registered in the first setAppList call and unregistered in release.
     */
    private BroadcastReceiver installReceiver;
    private EventCallback callback;
    /**
     * The list last passed to setAppList; findAppInfo searches it so that install and download
     * events can be mapped back to an app name and its extra info.
     */
    private List<SceneInfo> appList;

    public AppDownloadInstaller(Context context,EventCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.downloadManager = new DownloadTaskManager();
    }

    /**
     * Replaces the tracked list, sets an offer type on each entry from its current state, and
     * sends the whole list through the callback as one JSON array.
     */
    public void setAppList(List<SceneInfo> appList) {
        Context context = this.contextRef.get();
        Set<String> taskIds = this.downloadManager.loadTaskIds(context);
        List<String> installPackages = AppUtils.getAllInstallPackage(context);
        this.appList = appList;
        //将安装状态设置给每个App
        JSONArray array = new JSONArray();
        for (int i = 0; i < appList.size(); i++) {
            SceneInfo info = appList.get(i);
            String packageName = info.getSourceId();
            // Installed apps get one of two labels depending on whether a download task id was
            // saved for them; the others get one of two labels depending on whether the download
            // file exists as a regular file. A null installed list treats every app as not
            // installed.
            if(installPackages != null && installPackages.contains(packageName)) {
                info.setOfferType(StringDecoder.decode(taskIds != null && taskIds.contains(packageName)
                        ? "" : ""));
            } else {
                final File downloadFile = getDownloadFile(packageName);
                info.setOfferType(StringDecoder.decode(downloadFile.exists() && downloadFile.isFile()
                        ? "" : ""));
            }
            // Each entry is put at its own index i, so the array order matches appList; if toJson
            // throws, that index stays empty and becomes null once a later entry is put.
            try {
                array.put(i, info.toJson());
            } catch (JSONException e) {
                StringDecoder.decode("");
            }
        }
        // Keeps repeated setAppList calls from registering a second receiver.
        if(this.installReceiver == null) {
            this.installReceiver = PackageChangeReceiver.register(context,this);
        }
        // 回调App信息
        this.callback.onEvent(StringDecoder.decode(""),array.toString());
    }

    /**
     * 安装app
     */
    public void installDownloadedApp(String packageName) {
        // An event goes out only when the installer could not be opened and the file is missing or
        // not a regular file; if gotoInstall fails while the file is present, nothing is reported.
        final File appFile = getDownloadFile(packageName);
        if(!AppUtils.gotoInstall(this.contextRef.get(),appFile) && (!appFile.exists() || !appFile.isFile())) {
            this.callback.onEvent(StringDecoder.decode(""),packageName);
        }
    }

    /**
     * 打开app
     */
    public void openOrInstallApp(String packageName) {
        Context context = this.contextRef.get();
        // Launching is tried first; only when that fails and the app is not installed is a status
        // sent. If the permission is granted, the status depends on whether the download file
        // exists; otherwise the first decoded default is kept.
        if (context != null && !AppUtils.launchApp(context,packageName)) {
            if(!AppUtils.isAppInstall(context,packageName)) {
                String downloadStatus = StringDecoder.decode("");
                if(ContextCompat.checkSelfPermission(context,
                        StringDecoder.decode("")) == 0) {
                    final File downloadFile = getDownloadFile(packageName);
                    downloadStatus = downloadFile.exists() && downloadFile.isFile()
                            ? StringDecoder.decode("") : StringDecoder.decode("");
                }
                this.callback.onEvent(downloadStatus ,packageName);
            }
        }
    }

    /**
     * 监听到应用被卸载
     */
    @Override
    public void onPackageRemoved(String packageName) {
        // Uses the same status choice as openOrInstallApp, so a removed app falls back to a
        // downloaded or a not-downloaded state. With no context or no permission, the default
        // status is sent.
        Context context = this.contextRef.get();
        String downloadStatus = StringDecoder.decode("");
        if(context != null && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) ==
                PackageManager.PERMISSION_GRANTED) {
            File downloadFile = getDownloadFile(packageName);
            downloadStatus = downloadFile.exists() && downloadFile.isFile()
                    ? StringDecoder.decode("")
                    : StringDecoder.decode("");
        }
        this.callback.onEvent(downloadStatus,packageName);
    }

    /**
     * 监听到应用被安装
     */
    @Override
    public void onPackageAdded(String packageName) {
        // Installs of packages that are not in appList are ignored; for tracked packages, an
        // install event goes to the callback and a stats event is reported.
        SceneInfo appInfo = findAppInfo(packageName);
        if(appInfo == null) {
            return;
        }
        this.callback.onEvent(StringDecoder.decode(""),packageName);
        reportEvent(StringDecoder.decode(""), appInfo.getSourceName(),appInfo.getExtraInfo());
    }

    /**
     * The match ignores case on the source id and returns the first hit, or null when nothing
     * matches or no list has been set.
     */
    private SceneInfo findAppInfo(String packageName) {
        if(this.appList == null) {
            return null;
        }
        SceneInfo info = null;
        for (SceneInfo appInfo : this.appList) {
            if(appInfo.getSourceId().equalsIgnoreCase(packageName)) {
                info = appInfo;
                break;
            }
        }
        return info;
    }

    /**
     * 下载应用
     */
    public void downloadApp(String appDownloadUrl, String packageName) {
        // The target path is the same file that install and status checks read, so a finished
        // download is what changes their outcome.
        String downloadPath = getDownloadFile(packageName).getPath();
        this.downloadManager.startDownload(appDownloadUrl, downloadPath, packageName,
                new com.liulishuo.filedownloader.FileDownloadSampleListener(){

                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        // In each callback the task tag stands for the package name and is passed
                        // on as the event argument.
                        callback.onEvent(StringDecoder.decode(""),task.getTag());
                    }

                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        final String packageName = (String) task.getTag();
                        callback.onEvent(StringDecoder.decode(""),packageName);
                        trackAppEvent(StringDecoder.decode(""),packageName);
                    }

                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The percentage is computed in float; for example, 512 of 2048 bytes
                        // gives 25.0. A zero total gives NaN or Infinity rather than throwing.
                        callback.onEvent(StringDecoder.decode(""),
                                task.getTag(),String.valueOf(soFarBytes * 100f / totalBytes));
                    }
                });
        // This stats event is tracked as soon as the download is handed to the manager, whatever
        // the outcome.
        trackAppEvent(StringDecoder.decode(""),packageName);
    }

    /**
     * 暂停下载任务
     */
    public void cancelDownload(String packageName) {
        // Tasks are keyed by package name, the same key passed to startDownload.
        this.downloadManager.pauseTask(packageName);
    }

    private File getDownloadFile(String packageName) {
        // The file name is the package name formatted into a decoded pattern under the shared
        // download directory, which gives one file per package.
        final File appFile = new File(IConstants.Path.DOWNLOAD_APP_PATH,
                String.format(Locale.getDefault(), StringDecoder.decode(""), packageName));
        return appFile;
    }

    /**
     * Stats are sent only for packages found in appList.
     */
    private void trackAppEvent(String trackType, String packageName) {
        SceneInfo appInfo = findAppInfo(packageName);
        if(appInfo == null) {
            return;
        }
        reportEvent(trackType,appInfo.getSourceName(),appInfo.getExtraInfo());
    }

    private void reportEvent(String trackType, String appName, String extraInfo) {
        // An empty type, name or extra info, or a collected context, drops the event without any
        // report.
        if(TextUtils.isEmpty(trackType) || TextUtils.isEmpty(appName) || TextUtils.isEmpty(extraInfo)) {
            return;
        }
        Context context = this.contextRef.get();
        if(context == null) {
            return;
        }
        JSONObject extraInfoJson = new JSONObject();
        // A failed put is caught, so the event may still go out with fewer fields.
        try {
            extraInfoJson.put(StringDecoder.decode(""), appName);
            extraInfoJson.put(StringDecoder.decode(""),extraInfo);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        AdStatsTracker.getInstance(context).dispatchEvent(trackType,extraInfoJson);
    }


    /**
     * Downloads are paused before the manager is dropped, and the receiver is unregistered before
     * the context reference is cleared. appList.clear() empties the same list object that was
     * passed to setAppList.
     */
    public void release() {
        if(downloadManager != null) {
            this.downloadManager.pauseAll();
            this.downloadManager = null;
        }
        if(this.installReceiver != null) {
            if(this.contextRef != null) {
                final Context context = this.contextRef.get();
                if(context != null) {
                    context.unregisterReceiver(this.installReceiver);
                }
                this.contextRef.clear();
                this.contextRef = null;
            }
            this.installReceiver = null;
        }
        if(this.appList != null) {
            this.appList.clear();
            this.appList = null;
        }
        if(this.callback != null) {
            this.callback = null;
        }
    }


    /**
     * 以本应用包名启动一个页面
     */
    public void startOwnPackageIntent() {
        final Context context = this.contextRef.get();
        // Builds an intent from a decoded action, with data made of a decoded scheme and this
        // app's package name. A failure to start it is caught and printed.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""),
                context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
