/*
 * Tracks apps downloaded through ads and, after a delay, opens the system installer for their APK
 * files, reporting install states through AdStatsTracker. scan() is the entry point: it picks one
 * of three Runnables by comparing the ad source against decoded constants, then schedules it on a
 * global worker thread after a per-source delay. Two static maps are shared by all of these.
 * waitInstallApp maps package names to records awaiting install, and scanningApps holds keys with
 * a task pending so the same item is not scheduled twice. When an install is reported,
 * handelAppInstall() sends the stored record and drops it.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallReminderManager {
    /**
     * Lazily created singleton; volatile lets the double-checked locking in getInstance publish a
     * fully built instance.
     */
    private static volatile InstallReminderManager installReminderManager;
    /**
     * Records keyed by package name that await an install. They are added by recordWaitInstallApp,
     * by scan's fallback branch and by each task after it launches the installer, and removed one
     * key at a time by handelAppInstall.
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();
    /**
     * Keys of items whose delayed task is still pending. FilePathInstallTask uses file paths as
     * keys and PackageInstallTask uses package names; each task removes its own key when it runs.
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    /**
     * Gates read by the tasks just before launching the installer. All start false, and while a
     * gate is false the matching task returns without installing.
     */
    private boolean csjReminderUsable = false;
    private boolean gdtReminderUsable = false;
    private boolean commonReminderUsable = false;
    /**
     * Delays in milliseconds before each kind of task runs; 45000 is 45 seconds.
     */
    private long gdtPromptingTime = 45000;
    private long csjPromptingTime = 45000;
    private long commonPromptingTime = 45000;

    private InstallReminderManager() {
        // Runs once, when getInstance first builds the singleton, so the install receiver is
        // registered a single time.
        AdCoreFacade.registerInstallReceiver();

    }

    /**
     * Sends one event whose map holds the record's install state, ad type, placement, resource id
     * and source. Callers set the install state just before calling, so each event reports the
     * state just written.
     */
    private void doStatistics(InstallAppData installAppData) {
        Map objectHashMap = new HashMap<>();
        objectHashMap.put(StringDecoder.decode(""), installAppData.getInstallState());
        objectHashMap.put(StringDecoder.decode(""), installAppData.getAdType());
        objectHashMap.put(StringDecoder.decode(""), installAppData.getAdPlacement());
        objectHashMap.put(StringDecoder.decode(""), installAppData.getAdResourceId());
        objectHashMap.put(StringDecoder.decode(""), installAppData.getAdSource());
        AdStatsTracker.getInstance(AdCoreFacade.getApplication()).trackMap(StringDecoder.decode(""), objectHashMap);
    }

    public static InstallReminderManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from building two instances.
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * Only packages already in waitInstallApp are reported, and the entry is then removed, so a
     * repeated notice for the same package sends nothing.
     */
    public void handelAppInstall(String packageName) {
        if (waitInstallApp.containsKey(packageName)) {
            doStatistics(waitInstallApp.get(packageName));
            waitInstallApp.remove(packageName);
        }

    }

    /**
     * 外部传入
     */
    public void recordWaitInstallApp(String packageName, InstallAppData installAppData) {
        // Empty package names and null records are ignored; a repeated package name replaces the
        // earlier record.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            waitInstallApp.put(packageName, installAppData);
        }
    }

    /**
     * 外部传入
     */
    public void scan(InstallAppData installAppData) {
        if (null == installAppData) {
            return;
        }

        // This branch does no duplicate check, so each matching call schedules another scan of the
        // cache directory.
        if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            ThreadUtils.runInGlobalWorkThreadDelay(new ApkFileInstallTask(installAppData), gdtPromptingTime);
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // Keyed by file path: a record without a path is dropped, and a record for a path that
            // is still pending is ignored until the first task runs and frees the key.
            if (!TextUtils.isEmpty(installAppData.getFilePath()) && !scanningApps.containsKey(installAppData.getFilePath())) {
                scanningApps.put(installAppData.getFilePath(), installAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new FilePathInstallTask(installAppData), csjPromptingTime);
                StringDecoder.decode("");
                installAppData.toString();
            }
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decode(""))) {
            // A task is scheduled only when this package was recorded earlier, no task is pending
            // for it, and this call brings a file path. The stored record, not the argument,
            // receives the path and is scheduled, so the earlier record's fields are kept.
            if (waitInstallApp.containsKey(installAppData.getPackageName())
                    && !scanningApps.containsKey(installAppData.getPackageName()) && !TextUtils.isEmpty(installAppData.getFilePath())) {
                InstallAppData datum = waitInstallApp.get(installAppData.getPackageName());
                datum.setFilePath(installAppData.getFilePath());
                scanningApps.put(installAppData.getPackageName(), datum);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageInstallTask(datum), commonPromptingTime);
            } else {

                // Otherwise the argument itself is stored with a decoded state, replacing any
                // earlier record, so a later call that carries the file path can find it.
                installAppData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(installAppData.getPackageName(), installAppData);
            }
        }
    }

    private class PackageInstallTask implements Runnable {
        private InstallAppData installAppData;

        public PackageInstallTask(InstallAppData installAppData) {
            this.installAppData = installAppData;
        }

        @Override
        public void run() {

            if (!TextUtils.isEmpty(installAppData.getFilePath())) {
                //本地安装
                File file = new File(installAppData.getFilePath());
                // The key is freed before any check, so scan can schedule this package again even
                // when this run returns early.
                scanningApps.remove(installAppData.getPackageName());
                // Skips a missing file or one whose name lacks the decoded marker.
                if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                    return;
                }
                // The package name is read from the archive itself; if that package is already
                // installed, nothing is launched.
                PackageInfo packageArchiveInfo = AdCoreFacade.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (packageArchiveInfo != null && AppUtils.isAppInstalled(packageArchiveInfo.packageName)) {
                    return;
                }
                // Only records whose source equals the decoded constant are gated by
                // commonReminderUsable; any other source reaches the installer regardless.
                if (StringDecoder.decode("").equals(installAppData.getAdSource()) && !commonReminderUsable) {
                    return;
                }
                AppUtils.installApp(file);

                // The first state is the one reported now; the second stays on the record stored
                // in waitInstallApp, so handelAppInstall later reports that one.
                installAppData.setInstallState(StringDecoder.decode(""));
                doStatistics(installAppData);
                installAppData.setInstallState(StringDecoder.decode(""));
                if (packageArchiveInfo != null) {
                    // Stored under the package name read from the archive, which can differ from
                    // the name the task was scheduled under.
                    waitInstallApp.put(packageArchiveInfo.packageName, installAppData);
                }
            }
        }
    }

    private class FilePathInstallTask implements Runnable {
        private InstallAppData installAppData;

        public FilePathInstallTask(InstallAppData installAppData) {
            this.installAppData = installAppData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(installAppData.getFilePath())) {
                File file = new File(installAppData.getFilePath());

                if (!TextUtils.isEmpty(installAppData.getFilePath())) {
                    // Frees the path before the checks, so early returns still allow the same path
                    // to be scanned again.
                    scanningApps.remove(installAppData.getFilePath());

                }
                if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                    return;
                }

                PackageInfo packageArchiveInfo = AdCoreFacade.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // If the archive's package is already installed, two states are reported back to
                // back and nothing is launched or stored.
                if (packageArchiveInfo != null && AppUtils.isAppInstalled(packageArchiveInfo.packageName)) {
                    installAppData.setInstallState(StringDecoder.decode(""));
                    doStatistics(installAppData);

                    installAppData.setInstallState(StringDecoder.decode(""));
                    doStatistics(installAppData);
                    return;
                }
                if (StringDecoder.decode("").equals(installAppData.getAdSource()) && !csjReminderUsable) {
                    return;
                }
                AppUtils.installApp(file);

                installAppData.setInstallState(StringDecoder.decode(""));
                doStatistics(installAppData);
                installAppData.setInstallState(StringDecoder.decode(""));
                if (packageArchiveInfo != null) {
                    waitInstallApp.put(packageArchiveInfo.packageName, installAppData);
                }
            }

        }
    }

    private class ApkFileInstallTask implements Runnable {
        private InstallAppData installAppData;

        public ApkFileInstallTask(InstallAppData installAppData) {
            this.installAppData = installAppData;
        }

        /**
         * Returns the newest file whose name contains the decoded marker and whose package is not
         * yet installed. It returns null when the path is not a directory, is empty, nothing
         * qualifies, or an exception is thrown.
         */
        private File findLatestApk(String path) {
            try {
                File dir = new File(path);
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files.length < 1) {
                        return null;
                    } else {
                        List<File> fileList = new ArrayList<>(files.length);
                        Collections.addAll(fileList, files);
                        // Sorts newest first. For example, files modified at 300 and 100 compare
                        // as -1, so the file at 300 comes first.
                        Collections.sort(fileList, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return compareLastModified((File) lhs, (File) rhs);
                            }

                            public int compareLastModified(File left, File right) {
                                if (left.lastModified() > right.lastModified()) {
                                    return -1;
                                } else if (left.lastModified() == right.lastModified()) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });
                        for (File file : fileList) {
                            ///判断文件名，和最近时间更新
                            if (file.exists() && file.getName().contains(StringDecoder.decode(""))) {
                                PackageInfo packageArchiveInfo = AdCoreFacade.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                // The first qualifying file in newest-first order wins. An older
                                // APK is returned only when every newer candidate is installed or
                                // cannot be parsed.
                                if (packageArchiveInfo != null && !AppUtils.isAppInstalled(packageArchiveInfo.packageName)) {
                                    return file;
                                } else if(packageArchiveInfo != null){
                                    //如果已经安装
                                    installAppData.setInstallState(StringDecoder.decode(""));
                                    // Each installed APK passed over reports a state, so one scan
                                    // can send several events.
                                    doStatistics(installAppData);
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void run() {
            File cacheDir;
            // One decoded source uses a named directory under getExternalFilesDir and another a
            // named subdirectory of the external cache dir. Any other source leaves cacheDir null,
            // so the task does nothing.
            if (StringDecoder.decode("").equals(installAppData.getAdSource())) {
                cacheDir = AdCoreFacade.getApplication().getExternalFilesDir(StringDecoder.decode(""));

            } else if (StringDecoder.decode("").equals(installAppData.getAdSource())) {
                cacheDir = new File(AdCoreFacade.getApplication().getExternalCacheDir(), StringDecoder.decode(""));
            } else {
                cacheDir = null;
            }
            if (cacheDir != null && cacheDir.exists()) {
                File file = findLatestApk(cacheDir.getAbsolutePath());
                if (file == null || !file.exists()) {
                    return;
                }
                StringDecoder.decode("");
                file.getName();
                // The first matching source is gated by csjReminderUsable, the second by
                // gdtReminderUsable.
                if (StringDecoder.decode("").equals(installAppData.getAdSource()) && !csjReminderUsable) {
                    return;
                } else if (StringDecoder.decode("").equals(installAppData.getAdSource()) && !gdtReminderUsable) {
                    return;
                }
                AppUtils.installApp(file);
                // The archive is parsed after the installer is launched, to get the package name
                // the record is stored under.
                PackageInfo packageArchiveInfo = AdCoreFacade.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                // As in the other tasks, one state is reported now and another is left on the
                // stored record.
                installAppData.setInstallState(StringDecoder.decode(""));
                doStatistics(installAppData);
                installAppData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(packageArchiveInfo.packageName, installAppData);

            } else {
                return;
            }

        }
    }

}
