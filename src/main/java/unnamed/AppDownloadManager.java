/*
 * Downloads app packages through the system DownloadManager, hands each finished file whose path
 * resolves to AppUtils.gotoInstall, and launches chosen packages when a later broadcast names
 * them. startDownload runs enqueueDownload on a new thread, which records the download id to
 * package mapping and adds the package to the pending list and, if requested, the auto-open list.
 * One receiver looks up each completed download id, opens the installer and drops the package from
 * the pending list. The other launches a package named in its broadcast if it is in the auto-open
 * list. The singleton registers both receivers when it is built, and unregisters them and clears
 * itself once both lists are empty.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.common.IConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App下载管理器
 */
public class AppDownloadManager {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; release
     * sets it back to null so the next getInstance builds a fresh manager.
     */
    private static volatile AppDownloadManager instance;
    /**
     * The application context, so no Activity is held for the singleton's lifetime; both receivers
     * are registered and unregistered on it.
     */
    private Context context;
    private BroadcastReceiver installReceiver;
    private BroadcastReceiver downloadCompleteReceiver;
    /**
     * Packages whose download is enqueued but whose completion broadcast has not arrived;
     * synchronized because a worker thread adds entries while the receivers remove them.
     */
    private List<String> pendingInstallPackages;
    /**
     * Packages to launch when their broadcast arrives; an entry outlives its download, so it keeps
     * the manager registered after the file is done.
     */
    private List<String> autoInstallPackages;
    /**
     * Filled only for downloads given a non-empty package name, and emptied only by release.
     */
    private ConcurrentHashMap<Long, String> downloadIdToPackage;
    /**
     * Fetched lazily in enqueueDownload, so it is null until the first download is enqueued.
     */
    private DownloadManager downloadManager;

    private AppDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        pendingInstallPackages = Collections.synchronizedList(new ArrayList<>());
        autoInstallPackages = Collections.synchronizedList(new ArrayList<>());
        downloadIdToPackage = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static AppDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private void release() {
        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        pendingInstallPackages.clear();
        autoInstallPackages.clear();
        downloadIdToPackage.clear();
        instance = null;
    }

    /**
     * Example: one download with isAutoOpen false empties the pending list on completion and
     * releases; with isAutoOpen true the auto-open entry keeps the manager alive until the launch
     * broadcast removes it.
     */
    private void releaseIfIdle() {
        if (pendingInstallPackages.isEmpty() && autoInstallPackages.isEmpty()) {
            release();
        }
    }

    private void registerReceivers() {
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // For a data URI of the form scheme:name this yields the name part.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (autoInstallPackages.contains(packageName)) {
                        AppUtils.launchApp(context, packageName);
                        // Removed after launching so a repeated broadcast for the same package
                        // does not launch it again.
                        autoInstallPackages.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };

        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringDecoder.decode(""));
        installFilter.addDataScheme(StringDecoder.decode(""));
        context.registerReceiver(installReceiver, installFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // Falls back to -1 when the broadcast carries no id extra.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(""), -1L);

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String downloadedFilePath = null;

                    try {
                        cursor = downloadManager.query(query);
                        // An unknown id gives an empty cursor, leaving the path null so no
                        // installer is opened.
                        if (cursor.moveToFirst()) {
                            // Above API 23 the column holds a URI string that getPath turns into a
                            // file path; on older versions the column already holds the path.
                            if (Build.VERSION.SDK_INT > 23) {
                                String uriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                                if (uriString != null) {
                                    downloadedFilePath = Uri.parse(uriString).getPath();
                                }
                            } else {
                                downloadedFilePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (downloadedFilePath != null) {
                        AppUtils.gotoInstall(AppDownloadManager.this.context, new File(downloadedFilePath));
                    }

                    // Runs whether or not a path was found. A download enqueued without a package
                    // name has no map entry, so null is removed, which matches nothing.
                    String packageName = downloadIdToPackage.get(downloadId);
                    pendingInstallPackages.remove(packageName);
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    private void enqueueDownload(String fileName, String downloadUrl, String packageName, boolean isAutoOpen) {
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
        }

        try {
            Uri downloadUri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // With no file name, a millisecond timestamp is used; the encoded suffix is appended
            // only if the name does not already end with it.
            String name = fileName == null ? String.valueOf(System.currentTimeMillis()) : fileName;
            String fileAppName = name.endsWith(StringDecoder.decode("")) ? name : name + StringDecoder.decode("");
            request.setDestinationInExternalPublicDir(IConstants.Path.DOWNLOAD_APP_PATH, fileAppName);
            request.setDescription((fileName == null ? "" : fileName) + StringDecoder.decode(""));
            // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the
            // notification stays after the download finishes.
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);

            // Bookkeeping comes after enqueue, so a request that throws leaves no entry in any
            // list or map.
            if (!TextUtils.isEmpty(packageName)) {
                downloadIdToPackage.put(downloadId, packageName);
                pendingInstallPackages.add(packageName);
                if (isAutoOpen) {
                    autoInstallPackages.add(packageName);
                }
            }
        } catch (Exception e) {
            // This method runs on the worker thread from startDownload, so the toast is posted to
            // the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, fileName + StringDecoder.decode(""), 0).show();
                }
            });
        }
    }

    /**
     * Returns at once; each call starts its own thread to enqueue the request.
     */
    public void startDownload(final String fileName, final String downloadUrl, final String packageName, final boolean isAutoOpen) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(fileName, downloadUrl, packageName, isAutoOpen);
            }
        }).start();
    }
}
