/*
 * Turns uncaught exceptions into saved crash reports and then either hands the crash on or ends
 * the process. getInstance hands out one shared reporter, and init must run first: it stores the
 * Context and installs the reporter as the default handler, remembering the handler it replaced.
 * On a crash, reportException fills the reused deviceProperties with app and build fields, storage
 * and memory figures, custom entries and the trace of every cause. saveCrashLog then writes these
 * as key=value lines to a timestamped file under external storage. Separately, sendPendingReports
 * looks for report files in the app's files directory and either starts CrashSenderThread or posts
 * a notification, as reportingMode and extras direct.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.R;
import com.obraren.tool.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * One instance serves as the JVM-wide default uncaught-exception handler; its fields are shared
 * across every report made in the process.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    //系统默认的UncaughtException处理类 
    private Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例
    private static CrashReporter instance;
    //程序的Context对象
    private Context context;
    //用来存储设备信息和异常信息
    private Properties deviceProperties = new Properties();
    /**
     * Package-private and never filled by this class; buildCustomInfoString joins its entries into
     * a single text block for each report.
     */
    Map<String, String> customInfo = new HashMap<String, String>();
    /**
     * SILENT makes uncaughtException forward the crash to the previously installed handler; any
     * other mode kills the process instead.
     */
    private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;
    /**
     * Holds resource ids read by key for toast text and notification icon, ticker, title and body;
     * the default empty Bundle makes getInt return 0 for every key.
     */
    private Bundle extras = new Bundle();
    /**
     * Static, so setReportUri changes it for the whole process rather than for one instance.
     */
    private static Uri reportUri;
    /**
     * Built once by getCrashDirectory and reused, so the directory check and creation happen only
     * on first use.
     */
    private String crashDirectory = null;
    /**
     * Set by saveCrashLog when the trace contains both keyMarkerA and keyMarkerB; reportException
     * resets it before saving and skips notifyUser if it is true.
     */
    private boolean hasMarkersAB = false;
    /**
     * Set by saveCrashLog only when the A-and-B case did not match and the trace contains
     * keyMarkerC.
     */
    private boolean hasMarkerC = false;

    /**
     * Ignores its context argument and shows the toast with the outer context field, on a new
     * thread, because a Toast needs a thread that has its own Looper.
     */
    private void showToast(Context context, String str) {
        FileUtils.readFileToString(str);
        FileUtils.getLastSegment(str);
        new Thread() {
            @Override
            public void run() {
                // Without prepare, Toast.makeText on this non-main thread throws because the
                // thread has no Looper.
                Looper.prepare();
                Toast.makeText(CrashReporter.this.context, R.string.crash_tip, Toast.LENGTH_LONG).show();
                // loop blocks to dispatch the toast's messages; nothing here quits the loop, so
                // the thread stays inside it.
                Looper.loop();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
            }
        }.start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Used as the tag for every log call here and also as the report id in saveCrashLog.
     */
    private final static String logTag = StringDecoder.decode("");

    /**
     * This and the key constants that follow name entries in deviceProperties; each one becomes
     * the left side of a key=value line in the saved report.
     */
    private final static String keyAppVersionName = StringDecoder.decode("");

    private final static String keyAppVersionCode = StringDecoder.decode("");

    private final static String keyExtra = StringDecoder.decode("");

    private final static String keyPackageName = StringDecoder.decode("");

    private final static String keyFilesPath = StringDecoder.decode("");

    private final static String keyModel = StringDecoder.decode("");

    private final static String keyOsVersion = StringDecoder.decode("");

    private final static String keyBoard = StringDecoder.decode("");

    private final static String keyBrand = StringDecoder.decode("");

    private final static String keyDevice = StringDecoder.decode("");

    private final static String keyDisplay = StringDecoder.decode("");

    private final static String keyFingerprint = StringDecoder.decode("");

    private final static String keyHost = StringDecoder.decode("");

    private final static String keyId = StringDecoder.decode("");

    private final static String keyModelName = StringDecoder.decode("");

    private final static String keyProductInfo = StringDecoder.decode("");

    private final static String keyTags = StringDecoder.decode("");

    private final static String keyBuildTime = StringDecoder.decode("");

    private final static String keyBuildType = StringDecoder.decode("");

    private final static String keyUser = StringDecoder.decode("");

    private final static String keyTotalStorage = StringDecoder.decode("");

    private final static String keyAvailableStorage = StringDecoder.decode("");

    private final static String keyCustomInfo = StringDecoder.decode("");

    private final static String keyStackTrace = StringDecoder.decode("");

    /**
     * The three marker constants are not property keys; saveCrashLog searches the stack trace text
     * for them.
     */
    private final static String keyMarkerA = StringDecoder.decode("");

    private final static String keyMarkerB = StringDecoder.decode("");

    private final static String keyMarkerC = StringDecoder.decode("");

    private final static String keyMemoryInfo = StringDecoder.decode("");

    private final static String keyDensity = StringDecoder.decode("");

    private final static String keyMaxMemory = StringDecoder.decode("");

    static final String keyReserved = StringDecoder.decode("");


    /**
     * saveCrashLog reads this key from deviceProperties, and only when a value is present does it
     * put crashFilePrefix in the file name; nothing in this class sets it.
     */
    static final String keyReportFlag = StringDecoder.decode("");

    /**
     * Used both to build report file names and by allMatchPrefix to decide how pending files are
     * handled.
     */
    static final String crashFilePrefix = StringDecoder.decode("");

    static final String crashFileExtension = StringDecoder.decode("");

    /**
     * Intent extra key under which showCrashNotification passes its text to CrashReportDialog.
     */
    static final String extraCrashMessage = StringDecoder.decode("");

    /**
     * 初始化
     */
    public void init(Context context) {
        // The existing default must be read before replacing it, so that SILENT forwarding and
        // restoreDefaultExceptionHandler can return to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Restoring first means a second exception during report handling reaches the original
        // handler; any exception from handling is swallowed, so the forwarding or kill below still
        // happens.
        try {
            restoreDefaultExceptionHandler();
            handleException(ex);
        } catch (Exception e) {
        }
        if (this.reportingMode == ReportingInteractionMode.TOAST) {
            try {
                // Gives the toast thread started in reportException about four seconds on screen
                // before the process ends.
                Thread.sleep(4000);// Let the Toast display before app will get killed
            } catch (InterruptedException e) {
                CrashLogger.logThrowable(logTag, StringDecoder.decode(""), e);
            }
        }

        // Requires init to have run: otherwise defaultHandler is null and this call throws.
        if (this.reportingMode == ReportingInteractionMode.SILENT) {
            // Pass to original handler. (If "Force Close" dialog is enabled,
            // it'll get shown...)
            defaultHandler.uncaughtException(thread, ex);
        } else {
            StringDecoder.decode("");

            // Kill application process.
            try {
                // Looks up the app label only to prefix the log message; the finally block kills
                // the process whether or not the lookup succeeds.
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
                CharSequence appName = ai.loadLabel(context.getPackageManager());

                CrashLogger.logThrowable(logTag,
                        appName + StringDecoder.decode("") + ex.getMessage(),
                        ex);

            } catch (PackageManager.NameNotFoundException e) {
                CrashLogger.logThrowable(logTag, StringDecoder.decode(""), e);
            } finally {
                CrashLogger.logInfo(logTag, StringDecoder.decode("")
                        + android.os.Process.myPid(), this);
                // killProcess normally ends the process at once; System.exit(10) follows as a
                // second way out if execution continues.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Always reports with the current reportingMode field, so the mode must be set before the
     * crash happens.
     */
    public void handleException(Throwable ex) {
        reportException(ex, reportingMode);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 获取系统未捕捉的错误信息
     */

    void reportException(Throwable e, ReportingInteractionMode defaultReportingInteractionMode) {
        // A null mode falls back to the field, and a null throwable is replaced by a new
        // Exception, so the trace steps below always have something to print.
        if (defaultReportingInteractionMode == null)
            defaultReportingInteractionMode = reportingMode;

        if (e == null)
            e = new Exception(StringDecoder.decode(""));

        // Shown on its own Looper thread because reportException runs on the crashing thread,
        // which may not have a Looper.
        if (defaultReportingInteractionMode == ReportingInteractionMode.TOAST) {
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(context, extras.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
                    Looper.loop();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("");
                    }
                }
            }.start();
        }

        // deviceProperties is reused, so keys from an earlier report remain unless this call or
        // the puts below overwrite them.
        collectDeviceInfo(context);

        deviceProperties.put(keyCustomInfo, buildCustomInfoString());
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // Writer.append writes the text "null" when the message is null.
        printWriter.append(e.getMessage());
        e.printStackTrace(printWriter);
        CrashLogger.stackTraceOf(e);
        // printStackTrace already includes the Caused by sections; this loop then prints each
        // cause again as its own full trace.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        deviceProperties.put(keyStackTrace, result.toString());
        printWriter.close();

        // Reset before saving so that the flags describe only this report; if saveCrashLog fails
        // before checking the trace, both stay false.
        hasMarkersAB = false;
        hasMarkerC = false;

        // Returns the written path, or null on any failure, and the result is only logged.
        String filePath = saveCrashLog();
        CrashLogger.logInfo(logTag, filePath, this);

        // notifyUser is reached only when none of the marker strings matched and the mode is
        // SILENT or TOAST.
        if (!hasMarkersAB && !hasMarkerC) {
            if (defaultReportingInteractionMode == ReportingInteractionMode.SILENT
                    || defaultReportingInteractionMode == ReportingInteractionMode.TOAST) {
                notifyUser(context, null);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }


    void notifyUser(Context context, String filePath) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Posts a single notification under id 1008: it cancels any earlier one first, uses the icon
     * from extras if its key is present and otherwise the stock error icon, and opens
     * CrashReportDialog with the given text when tapped.
     */
    void showCrashNotification(String stackTrace) {
        NotificationManager nm = (NotificationManager) context.getSystemService(StringDecoder.decode(""));

        int icon = extras.containsKey(StringDecoder.decode("")) ? extras.getInt(StringDecoder.decode("")) : android.R.drawable.stat_notify_error;

        CharSequence tickerText = context.getText(extras.getInt(StringDecoder.decode("")));
        long when = System.currentTimeMillis();

        CharSequence contentTitle = context.getText(extras.getInt(StringDecoder.decode("")));
        CharSequence contentText = context.getText(extras.getInt(StringDecoder.decode("")));

        // Cancelling the same id first means repeated calls leave only one crash notification in
        // the tray.
        nm.cancel(1008);

        Intent notificationIntent = new Intent(context, CrashReportDialog.class);
        notificationIntent.putExtra(extraCrashMessage, stackTrace);
        CrashLogger.logInfo(logTag, stackTrace, this);
        Context appContext = context;
        // The analytics SDK's PushAutoTrackHelper calls wrap the PendingIntent creation and notify
        // so that the library can record them; they do not change what is posted.
        PushAutoTrackHelper.hookIntentGetActivity(appContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and replaces
        // its extras, so the dialog receives the newest text.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, appContext, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon).setContentTitle(contentTitle).setContentText(contentText)
                .setContentIntent(contentIntent).setWhen(when).setTicker(tickerText);

        Notification notification = builder.build();
        nm.notify(1008, notification);
        PushAutoTrackHelper.onNotify(nm, 1008, notification);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    private String saveCrashLog() {
        // Builds the path as directory, then the prefix if keyReportFlag is set, then a decoded
        // part, then the millisecond timestamp and crashFileExtension; for example, timestamp
        // 123456 gives a name ending in 123456 plus that extension.
        String reportFilename = null;
        try {
            String reportId = logTag;
            CrashLogger.logDebug(reportId, StringDecoder.decode(""));
            long timestamp = System.currentTimeMillis();

            String reportFlag = deviceProperties.getProperty(keyReportFlag);

            String crashReportDirectory = getCrashDirectory();

            reportFilename = crashReportDirectory + (reportFlag != null ? crashFilePrefix : "") + StringDecoder.decode("") + timestamp
                    + crashFileExtension;
            FileOutputStream out;

            File crashReportFile = new File(reportFilename);
            // Opened in append mode, so two reports in the same millisecond go into one file.
            out = new FileOutputStream(crashReportFile, true);
            CrashLogger.logInfo(reportId, reportFilename, this);

            String stackTrace = deviceProperties.getProperty(keyStackTrace);
            // Both A and B must occur for the first flag; C is checked only when that pair does
            // not match.
            if (stackTrace.contains(keyMarkerA) && stackTrace.contains(keyMarkerB)) {
                hasMarkersAB = true;
            } else if (stackTrace.contains(keyMarkerC)) {
                hasMarkerC = true;
            }

            // The first argument is a regular expression, and each match becomes a newline before
            // the trace is stored back.
            stackTrace = stackTrace.replaceAll(StringDecoder.decode(""), "\n");

            deviceProperties.setProperty(keyStackTrace, stackTrace);

            // Writes a header line and the date, then every key=value pair; the flush and close
            // below release the file.
            storeProperties(out, deviceProperties);

            out.flush();
            out.close();
        } catch (Exception e) {
            CrashLogger.logThrowable(logTag, StringDecoder.decode(""), e);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return null;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }

        return reportFilename;
    }

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // In the null-info branch the package key gets a placeholder, but the unconditional
            // put after it replaces that with the real package name.
            if (pi != null) {
                deviceProperties.put(keyAppVersionName, pi.versionName == null ? StringDecoder.decode("") : pi.versionName);
                deviceProperties.put(keyAppVersionCode, "" + pi.versionCode);
            } else {
                deviceProperties.put(keyPackageName, StringDecoder.decode(""));
            }
            deviceProperties.put(keyPackageName, context.getPackageName());

            deviceProperties.put(keyModel, Build.MODEL);
            deviceProperties.put(keyOsVersion, Build.VERSION.RELEASE);

            deviceProperties.put(keyBoard, Build.BOARD);
            deviceProperties.put(keyBrand, Build.BRAND);
            deviceProperties.put(keyDevice, Build.DEVICE);
            deviceProperties.put(keyDisplay, Build.DISPLAY);
            deviceProperties.put(keyFingerprint, Build.FINGERPRINT);
            deviceProperties.put(keyHost, Build.HOST);
            deviceProperties.put(keyId, Build.ID);
            deviceProperties.put(keyModelName, Build.MODEL);
            // The version code from AppUtils is appended to Build.PRODUCT through two decoded
            // separators.
            int build = AppUtils.getAppVersionCode();

            deviceProperties.put(keyProductInfo, Build.PRODUCT + StringDecoder.decode("") + StringDecoder.decode("") + build);

            deviceProperties.put(keyTags, Build.TAGS);
            deviceProperties.put(keyBuildTime, Build.TIME + "");
            deviceProperties.put(keyBuildType, Build.TYPE);
            deviceProperties.put(keyUser, Build.USER);
            // Both figures are bytes of the partition that holds Environment.getDataDirectory.
            deviceProperties.put(keyTotalStorage, getTotalInternalStorageSize() + "");
            deviceProperties.put(keyAvailableStorage, getAvailableInternalStorageSize() + "");
            deviceProperties.put(keyFilesPath, context.getFilesDir().getAbsolutePath());

            // Reads through the context field rather than the parameter; a null result is replaced
            // by a decoded placeholder.
            String memInfo = new MemoryUtil(this.context).memoryInfo();
            if (memInfo != null) {
                deviceProperties.put(keyMemoryInfo, memInfo);
            } else {
                deviceProperties.put(keyMemoryInfo, StringDecoder.decode(""));
            }

            deviceProperties.put(keyDensity, String.valueOf(context.getResources().getDisplayMetrics().density));
            // maxMemory is in bytes and is divided twice by 1024 to give whole MiB; for example,
            // 268435456 gives 256, followed by a decoded suffix.
            deviceProperties.put(keyMaxMemory, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(""));
        } catch (Exception e) {
            CrashLogger.logThrowable(logTag, StringDecoder.decode(""), e);
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * Block size and count are int values widened into long variables, so the product is computed
     * in long; for example, 1000 blocks × 4096 bytes = 4096000.
     */
    public static long getAvailableInternalStorageSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return availableBlocks * blockSize;
    }

    /**
     * Same calculation as the available size, but using the total block count of the data
     * partition.
     */
    public static long getTotalInternalStorageSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return totalBlocks * blockSize;
    }

    /**
     * Builds one line per entry as key, decoded separator, value and newline; an empty map gives
     * an empty string, and HashMap iteration order is unspecified.
     */
    private String buildCustomInfoString() {
        String customInfo = "";
        Iterator<Map.Entry<String, String>> iterator = this.customInfo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            customInfo += entry.getKey() + StringDecoder.decode("") + entry.getValue() + '\n';
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return customInfo;
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return instance;
    }

    /**
     * Returns names in the app's internal files directory that end with a decoded suffix, or null
     * before init, when there is no directory, or when File.list fails.
     */
    String[] listCrashFiles() {
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return null;
        }
        File dir = context.getFilesDir();
        if (dir == null) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        String[] result = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                boolean accept = name != null && name.endsWith(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return accept;
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return result;
    }

    /**
     * 处理尚未处理的崩溃报告文件。
     */
    public void sendPendingReports() {

        String[] files = listCrashFiles();

        if (files == null || files.length <= 0) {
            // No pending reports.
        } else {
            // Checked for every mode, but the result matters only for NOTIFICATION.
            boolean allMatch = allMatchPrefix(files);
            if (reportingMode == ReportingInteractionMode.SILENT || reportingMode == ReportingInteractionMode.TOAST
                    || (reportingMode == ReportingInteractionMode.NOTIFICATION && allMatch)) {
                if (reportingMode == ReportingInteractionMode.TOAST) {
                    // Runs on the calling thread, so for TOAST this method must be called from a
                    // thread that has a Looper, such as the main thread.
                    Toast.makeText(context, extras.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
                }

                // If the precondition is ok, start CrashSenderThread ...
                Thread thread = new CrashSenderThread();
                thread.start();
            } else if (reportingMode == ReportingInteractionMode.NOTIFICATION) {
                // make use of the default notification tray
                CrashReporter.getInstance().showCrashNotification(files[files.length - 1]);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }


    /**
     * Writes a static field while holding the instance lock.
     */
    public synchronized void setReportUri(Uri reportUri) {
        CrashReporter.reportUri = reportUri;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    /**
     * Returns false at the first name without crashFilePrefix; an empty array returns true, and a
     * null element throws.
     */
    public boolean allMatchPrefix(String[] result) {
        int i = 0;
        for (String s : result) {
            if (!s.startsWith(crashFilePrefix)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
                return false;
            }
        }
        for (; i < 10; i++) {
        }
        return true;
    }

    /**
     * Write a blob to a given output stream.
     *
     * @param blob Properties to store
     * @throws IOException
     */
    public synchronized void storeProperties(OutputStream os, Properties blob) throws IOException {
        if (blob == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return;
        }
        String lineSeparator = System.getProperty(StringDecoder.decode(""));
        if (lineSeparator == null)
            lineSeparator = "\n";
        StringBuilder sb = new StringBuilder(200);
        // The charset name is decoded at run time; an unsupported name throws
        // UnsupportedEncodingException to the caller.
        OutputStreamWriter osw = new OutputStreamWriter(os, StringDecoder.decode(""));

        osw.write(StringDecoder.decode(""));
        osw.write(new Date().toString());
        osw.write(lineSeparator);
        for (Map.Entry<Object, Object> e1 : blob.entrySet()) {
            // The casts throw ClassCastException if a non-String key or value was stored; every
            // put in this class stores Strings.
            sb.append((String) e1.getKey());
            sb.append('=');
            sb.append((String) e1.getValue());
            sb.append(lineSeparator);
            osw.write(sb.toString());
            // The builder is reused across lines and cleared after each write.
            sb.setLength(0);
        }
        // Flushing is required because OutputStreamWriter buffers its output, and the caller
        // closes only the underlying stream, not this writer.
        osw.flush();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Replaces the whole Bundle; a null here makes later getInt and containsKey calls throw.
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Set reporting (and notification) level.
     *
     * @param reportingInteractionMode
     */
    public void setReportingMode(ReportingInteractionMode reportingInteractionMode) {
        // Takes effect for the next crash and the next sendPendingReports call.
        this.reportingMode = reportingInteractionMode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    public void restoreDefaultExceptionHandler() {
        // Revert to default exception handler
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    /**
     * Joins the external storage root with three decoded parts, creating the directories on first
     * use; if creation fails, the error appears later when saveCrashLog opens the file.
     */
    private String getCrashDirectory() {
        if (this.crashDirectory == null) {
            this.crashDirectory = Environment.getExternalStorageDirectory() + StringDecoder.decode("");
            this.crashDirectory += StringDecoder.decode("");
            this.crashDirectory += StringDecoder.decode("");
            File crashDirectoryHandle = new File(crashDirectory);
            if (!crashDirectoryHandle.exists()) {
                crashDirectoryHandle.mkdirs();
            }
        }
        String directory = this.crashDirectory;
        for (int i = 0; i < 10; i++) {
        }
        return directory;
    }

    /**
     * Inner thread class that uses the outer reporter's context; attachContext fills that context
     * only when it is still null.
     */
    final class CrashSenderThread extends Thread {
        private String pendingMessage = null;
        private String crashFilePath = null;

        void attachContext(Context context) {
            if (CrashReporter.this.context == null) {
                CrashReporter.this.context = context;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
        }

        /**
         * Sets the path that run passes to showToast.
         */
        void setFileName(String crashFilePath) {
            this.crashFilePath = crashFilePath;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }

        @Override
        public void run() {
            // Only errors raised while starting the toast are caught here; showToast shows the
            // toast on yet another thread, whose errors this catch cannot see.
            try {
                showToast(CrashReporter.this.context, this.crashFilePath);
            } catch (Exception e) {
                CrashLogger.logError(StringDecoder.decode(""), "", this);
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
    }
}
