/*
 * Downloads and installs apps for ad plans or direct requests, and shows a progress notification
 * with a pause/resume button for each download. downloadAd and startDownloadTask both go through
 * installOrLaunch, which records the task in the downloads map and attaches a download listener
 * and a broadcast receiver once. It then launches the installed app, opens the installer for a
 * finished file, or starts the download. Download callbacks refresh or cancel notifications and
 * send ad statistics, and taps on the notification button come back as broadcasts that pause or
 * resume the download. The map and the notifyPackages set are read and written under the lock on
 * downloads.
 */
package com.xm.ark.adcore.ad.adsources.mustang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadTaskManager;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.xm.ark.adcore.utils.common.NumberUtils;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;
import unnamed.DownloadListener2;

/**
 * Process-wide singleton; callbacks, notification and receiver all look up downloads by their
 * download URL.
 */
public class MustangDownloadManager {
    /**
     * Set by registerReceiver once the listener and receiver are attached, so later downloads do
     * not attach them again.
     */
    private volatile boolean initialized;

    /**
     * 下载过程中需要展示通知栏的下载地址
     */
    private Set<String> notifyPackages = new HashSet<>();
    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private volatile static MustangDownloadManager instance;

    /**
     * Action of the notification button's broadcast, used both when building its PendingIntent and
     * in the receiver's filter.
     */
    private final static String downloadAction = StringDecoder.decode("");
    /**
     * Extra key under which buildPendingIntent stores the download URL.
     */
    private final static String extraKey = StringDecoder.decode("");
    /**
     * Application context, so the singleton never holds on to an Activity.
     */
    private final Context appContext;

    /**
     * 当前正在下载、或者已经下载完毕的应用
     */
    private final Map<String, MustangDownloadBean> downloads = new ConcurrentHashMap<>();

    /**
     * Callbacks from the download manager, keyed by download URL except onInstalled, which
     * receives a package name.
     */
    private DownloadListener2 listener = new DownloadListener2() {
        @Override
        public void onDownloadFinished(String downloadUrl) {
            showNotification(downloadUrl);
            MustangDownloadBean bean = downloads.get(downloadUrl);
            if (bean != null) {
                reportInstallEvent(StringDecoder.decode(""), bean.getPackageName());

                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    // Fill statistics are sent only for downloads started from an ad plan.
                    AdStatisticsReporter.reportAdFill(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void onProgress(String downloadUrl, int progress, long size) {
            // Locks downloads so two progress callbacks cannot both pass the time check before
            // lastUpdateTime is written; showNotification takes the same lock again, which is
            // allowed because Java locks are reentrant.
            synchronized (downloads) {
                MustangDownloadBean bean = downloads.get(downloadUrl);
                // 1s notification
                if (bean != null && System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                    showNotification(downloadUrl);
                    bean.setLastUpdateTime(System.currentTimeMillis());
                }
            }
        }

        @Override
        public void onDownloadSuccess(String downloadUrl) {
            // The progress notification is removed as soon as the download succeeds.
            cancelNotification(downloadUrl);
            MustangDownloadBean bean = downloads.get(downloadUrl);
            if (bean != null) {
                reportInstallEvent(StringDecoder.decode(""), bean.getPackageName());

                File apk = new File(DownloadUtils.getFilePath(bean.getDownloadUrl()));
                // The download event and ad statistics are sent only if the APK is present as a
                // regular file; otherwise the method returns after the install event.
                if (appContext == null || !apk.exists() || !apk.isFile()) {
                    return;
                }
                reportDownloadEvent(StringDecoder.decode(""), bean.getPackageName());

                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    AdStatisticsReporter.reportSimpleAd(adPlanDto.getStatisticsAdBean());
                    AdStatisticsReporter.reportAdEvent(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void onPaused(String downloadUrl) {
            // Redraws the notification so the button and state text match the paused status.
            showNotification(downloadUrl);
            MustangDownloadBean bean = downloads.get(downloadUrl);
            if (bean != null) {
                reportInstallEvent(StringDecoder.decode(""), bean.getPackageName());
            }
        }

        @Override
        public void onInstalled(String packageName) {
            cancelNotification(packageName);
            MustangDownloadBean bean = downloads.get(packageName);
            if (bean != null) {
                reportInstallEvent(StringDecoder.decode(""), bean.getPackageName());
            }
        }

    };

    public void reportDownloadEvent(String eventType, String packageName) {

    }

    public void reportInstallEvent(String eventType, String packageName) {

    }

    /**
     * Uses the same URL-derived id as showNotification, so it removes exactly that download's
     * notification; any exception, such as a missing service, is printed and ignored.
     */
    private void cancelNotification(String downloadUrl) {
        try {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
            manager.cancel(DownloadUtils.getNotificationId(downloadUrl));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * A URL already in the map returns at once, keeping its first bean and notify choice and not
     * starting the package task again.
     */
    private void addTask(String downloadUrl, String appName, String packageName, boolean showNotifyWhenDownloadFinished, AdPlanDto adPlanDto) {
        synchronized (downloads) {
            if (downloads.containsKey(downloadUrl)) {
                return;
            }
            downloads.put(downloadUrl, new MustangDownloadBean(downloadUrl, appName, packageName, adPlanDto));

            if (showNotifyWhenDownloadFinished) {
                notifyPackages.add(downloadUrl);
            }
        }

        // Called outside the lock so the map is not held while the task manager runs.
        DownloadTaskManager.getInstance().startPackageTask(packageName);

    }

    /**
     * Fixed when the manager is created and passed to setWhen, so the notification time does not
     * change on each refresh.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Only URLs added with notification enabled are drawn; the whole RemoteViews layout is rebuilt
     * on each call.
     */
    private void showNotification(String downloadUrl) {
        synchronized (downloads) {
            if (notifyPackages.contains(downloadUrl)) {
                MustangDownloadBean bean = downloads.get(downloadUrl);
                if (bean == null) {
                    return;
                }

                try {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, StringDecoder.decode(""));
                    RemoteViews contentView = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                    // Builder setters overwrite each other, so the later setAutoCancel(true) is
                    // the value that takes effect.
                    builder.setAutoCancel(false)
                            .setCustomContentView(contentView)
                            .setWhen(startTime)
                            .setOngoing(false)
                            .setAutoCancel(true)
                            .setChannelId(StringDecoder.decode(""))
                            .setSmallIcon(android.R.drawable.stat_sys_download);

                    contentView.setTextViewText(R.id.download_name, bean.getAppName());


                    long totalSize = DownloadUtils.getTotalSize(downloadUrl);
                    long completeSize = DownloadUtils.getDownloadedSize(downloadUrl);
                    // Both sizes are formatted with one decimal place before being put into the
                    // size text.
                    contentView.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(""), NumberUtils.formatSize(completeSize, 1), NumberUtils.formatSize(totalSize, 1)));
                    int progress = DownloadUtils.getProgress(downloadUrl);
                    // The bar's maximum is 100, so the value from getProgress is shown as a
                    // percentage.
                    contentView.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);

                    int status = DownloadUtils.getStatus(downloadUrl);
                    String buttonTitle = StringDecoder.decode("");
                    String stateInfo = StringDecoder.decode("");
                    // Status -2 is the state in which the receiver resumes rather than pauses, so
                    // the button and state text change to match.
                    if (status == -2) {
                        buttonTitle = StringDecoder.decode("");
                        stateInfo = StringDecoder.decode("");
                    }

                    contentView.setTextViewText(R.id.download_state, stateInfo);
                    contentView.setTextViewText(R.id.pause_btn, buttonTitle);
                    // Each refresh attaches a new button intent for this URL.
                    contentView.setOnClickPendingIntent(R.id.pause_btn, buildPendingIntent(downloadUrl));


                    Notification notification = builder.build();
                    NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
                    // From Android 8.0 a notification needs a channel; creating one that already
                    // exists has no effect, so calling this on every refresh is harmless.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        NotificationChannel mChannel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                        mChannel.enableVibration(false);
                        notificationManager.createNotificationChannel(mChannel);
                    }
                    // Using the same id on every refresh replaces the existing notification
                    // instead of adding a new one.
                    int id = DownloadUtils.getNotificationId(downloadUrl);
                    notificationManager.notify(id, notification);
                    PushAutoTrackHelper.onNotify(notificationManager, id, notification);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes only the first entry whose package matches and returns true; iterating the
     * ConcurrentHashMap key set while removing does not throw. If nothing matches, an event is
     * reported and false is returned.
     */
    public boolean removeByPackageName(String packageName) {
        Set<String> keySet = downloads.keySet();
        for (String next : keySet) {
            MustangDownloadBean bean = downloads.get(next);
            if (bean != null && packageName.equals(bean.getPackageName())) {
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    AdStatisticsReporter.reportAdRecord(adPlanDto.getStatisticsAdBean());
                }

                downloads.remove(next);
                return true;
            }
        }

        reportDownloadEvent(StringDecoder.decode(""), packageName);
        return false;
    }

    private PendingIntent buildPendingIntent(String downloadUrl) {
        Intent intent = new Intent();
        intent.putExtra(extraKey, downloadUrl);
        intent.setAction(downloadAction);
        // The category and explicit package match the receiver's filter and keep the broadcast
        // inside this app.
        intent.addCategory(appContext.getPackageName());
        intent.setPackage(appContext.getPackageName());
        // The request code is derived from the notification id, e.g. id 100 gives 25, so each URL
        // has its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        int requestCode = DownloadUtils.getNotificationId(downloadUrl) >> 2;
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pi = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    private MustangDownloadManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static MustangDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MustangDownloadManager.class) {
                if (instance == null) {
                    instance = new MustangDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Registers the install receiver, adds the listener to the download manager and registers the
     * non-exported button receiver.
     */
    private void registerReceiver() {
        if (!initialized) {
            AdCoreFacade.registerInstallReceiver();
            DownloadUtils.getManager(appContext).addListener(listener);
            IntentFilter filter = new IntentFilter();
            filter.addAction(downloadAction);
            filter.addCategory(appContext.getPackageName());
            ContextCompat.registerReceiver(appContext, downloadReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

            // Set only after all registrations have run.
            initialized = true;
        }


    }


    private void installOrLaunch(String downloadUrl, String appName, String packageName, boolean showNotifyWhenDownloadFinished, AdPlanDto adPlanDto) {
        String sign = StringDecoder.decode("") + packageName + StringDecoder.decode("") + downloadUrl;
        // The task is recorded before the listener is attached and any download starts, so
        // callbacks find its bean.
        addTask(downloadUrl, appName, packageName, showNotifyWhenDownloadFinished, adPlanDto);
        //注册接收器
        registerReceiver();
        // An installed app is launched; an already downloaded APK goes to the installer; otherwise
        // the download starts and a toast is shown.
        if (AppUtils.isAppInstall(appContext, packageName)) {
            AppUtils.launchApp(appContext, packageName);
            reportInstallEvent(StringDecoder.decode(""), packageName);
        } else if (DownloadUtils.isDownloaded(downloadUrl)) {
            File apk = new File(DownloadUtils.getFilePath(downloadUrl));
            AppUtils.gotoInstall(appContext, apk);
            reportDownloadEvent(StringDecoder.decode(""), packageName);

            if (adPlanDto != null) {
                AdStatisticsReporter.reportAdEvent(adPlanDto.getStatisticsAdBean());
            }
        } else {
            DownloadUtils.getManager(appContext).startDownload(downloadUrl, appName, false);
            ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Direct requests never get a notification and have no ad plan, so no ad statistics are sent
     * for them.
     */
    public void startDownloadTask(String downloadUrl, String packageName, String appName) {
        installOrLaunch(downloadUrl, appName, packageName, false, null);

    }

    /**
     * The ad plan and its download info must be non-null; isNeedNotify decides whether progress is
     * shown.
     */
    public void downloadAd(AdPlanDto adPlanDto) {
        CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
        installOrLaunch(downloadInfo.getDownloadUrl(), downloadInfo.getAppName(), downloadInfo.getPackageName(), downloadInfo.isNeedNotify(), adPlanDto);
    }
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Intents without an action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            final String action = intent.getAction();
            if (action.equals(StringDecoder.decode(""))) {
                final String downloadUrl = intent.getStringExtra(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(downloadUrl)) {
                    int status = DownloadUtils.getStatus(downloadUrl);
                    // Status -2 resumes through startDownloadTask; any other status pauses and
                    // redraws the notification so the button changes.
                    boolean isContinueDownload = status == -2;
                    if (isContinueDownload) {
                        startDownloadTask(downloadUrl, null, null);
                    } else {
                        DownloadUtils.getManager(context).pause(downloadUrl);
                        showNotification(downloadUrl);
                    }
                }
            }
        }
    };

}
