/*
 * Queries and launches other apps and system screens through PackageManager, ActivityManager and
 * UsageStatsManager, and reports on the current process. Most lookups catch exceptions and return
 * a fallback value (null, 0, an empty string or false) instead of throwing. Launch helpers mostly
 * go through startActivitySafely, which turns a failed start into a false result; gotoInstall
 * chains createInstallIntent into it. The only shared mutable state is the in-memory cache
 * sInstallTime, while getAppFirstLaunchTime keeps its value in preferences so it survives
 * restarts. Process-name lookup tries several sources in a fixed order and stops at the first
 * usable answer.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class AppUtils {

    /**
     * 创建安装包的意图.
     *
     * @param context 上下文环境.
     * @param file    文件路径.
     * @return 安装包的意图.
     */
    public static Intent createInstallIntent(Context context, File file) {
        // The action is set and the flags are applied before any argument check, so every early
        // return still hands back an intent with these flags.
        Intent intent = new Intent(StringDecoder.decode(""));
        // NEW_TASK allows starting from a non-Activity context such as the application context
        // used by gotoInstall; the read-URI grant lets the receiving app open a content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null context returns the bare intent with no data or type, as does a missing path or a
        // directory. The file itself is dereferenced, so it must be non-null.
        if (context == null || !file.exists() || !file.isFile()) {
            return intent;
        }
        Uri uri = Uri.fromFile(file);
        // Both the app's target SDK and the running OS must be N or later for the FileProvider
        // content URI to replace the plain file URI; if either is older, the Uri.fromFile value is
        // kept.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //适配Android N版本的安装程序
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + StringDecoder.decode(""),
                    file);
        }
        // Data and type are set in one call because setting them separately would clear whichever
        // was set first.
        String mimeType = StringDecoder.decode("");
        intent.setDataAndType(uri, mimeType);
        return intent;
    }

    /**
     * 获取当前设备上安装的所有非系统应用的包名
     */

    public static List<String> getAllInstallPackage(Context context) {
        // Returns null only for a null context; otherwise the list can be empty but is never null.
        if (context == null) {
            return null;
        }
        List<PackageInfo> packages =
                context.getPackageManager().getInstalledPackages(0);
        List<String> packNameList = new ArrayList<>();

        // An app counts as non-system when its FLAG_SYSTEM bit is clear. For example, flags of 0x1
        // match FLAG_SYSTEM and are skipped, while flags of 0x0 are kept.
        for (PackageInfo packageInfo : packages) {
            // 判断系统/非系统应用
            if ((packageInfo.applicationInfo.flags
                    & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packNameList.add(packageInfo.packageName);
            }
        }
        return packNameList;
    }

    /**
     * 获取应用首次启动的时间，首次调用时记录当前时间
     */
    public static long getAppFirstLaunchTime(Context context) {
        // Preferences are reopened on every call, so the recorded time is read from storage rather
        // than held in memory.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long firstLaunchTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        // A stored value of 0 is treated as never recorded. The first call therefore saves the
        // current time, and later calls return that same value.
        if (firstLaunchTime == 0L) {
            firstLaunchTime = System.currentTimeMillis();
            sharePrefenceUtils.putLong(StringDecoder.decode(""), firstLaunchTime);
        }
        return firstLaunchTime;
    }

    /**
     * 加载指定包名的应用的ICON
     */

    public static Drawable getAppIcon(Context ctx, String pkname) {
        // Null arguments, an unknown package and any exception during icon loading all produce
        // null instead of an exception.
        if (ctx == null || pkname == null) {
            return null;
        }
        Drawable drawable;
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkname, 0);
            drawable = info.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {

            return null;
        }
        return drawable;
    }

    /**
     * 加载Components下 的Icon
     */
    public static Drawable getComponentIcon(Context paramContext, ComponentName paramComponentName) {
        // Same fallback rules as getAppIcon, but the icon is resolved for a single activity
        // component rather than for the whole application.
        if ((paramContext == null) || (paramComponentName == null)) {
            return null;
        }
        try {
            Drawable localDrawable = paramContext.getPackageManager().getActivityIcon(paramComponentName);
            return localDrawable;
        } catch (Exception localException) {
            localException.printStackTrace();
            return null;
        } catch (OutOfMemoryError error) {

            return null;
        }
    }

    /**
     * 获取指定包名的图标.
     *
     * @param context 上下文环境.
     * @param pkgName 包名.
     * @return 如果成功那么返回对应的icon，否则则返回0.
     */
    public static int getAppIconRes(Context context, String pkgName) {

        // Returns a resource id rather than a Drawable. The id belongs to the other package's
        // resources, and 0 means the lookup failed.
        if (context == null || pkgName == null) {
            return 0;
        }
        int icon = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            icon = info.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {

        }
        return icon;
    }

    /**
     * 通过包名获取应用程序的名称。
     *
     * @paramcontext上下文环境。
     * @parampackageName包名。
     * @return对应包名的应用程序名称。
     */
    public static String getAppName(Context context, String packageName) {
        // Stays an empty string on any failure, including a null context, because the
        // NullPointerException is caught by the same handler.
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        // Unlike the package-name overload, this works from an ApplicationInfo the caller already
        // holds and throws nothing itself. A null label becomes an empty string.
        if (context == null || applicationInfo == null) {
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        CharSequence pkName = applicationInfo.loadLabel(packageManager);
        return pkName != null ? pkName.toString() : "";
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        // No try/catch here, unlike the package-name overload, so any failure inside loadIcon
        // propagates to the caller.
        if (context == null || applicationInfo == null) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        Drawable drawable = applicationInfo.loadIcon(packageManager);
        return drawable;
    }

    /**
     * 获取包名对应应用程序的版本号，获取失败时返回0.
     *
     * @param context 上下文环境.
     * @param pkgName 报名.
     * @return 包名对应应用程序的版本号.
     */
    public static int getAppVersionCode(Context context, String pkgName) {
        // Stays 0 for an unknown package or a null context, since both failures are caught.
        int id = 0;
        try {
            id = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 通过包名查找获取：版本名.
     *
     * @param context 上下文环境.
     * @param pkgName 需要查询的包名.
     * @return 包名可以匹配的版本名.
     */
    public static String getAppVersionName(Context context, String pkgName) {
        // Stays empty on failure; on success it holds whatever versionName the package declares.
        String name = "";
        try {
            name = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;

    }

    /**
     * 读取当前应用程序进程的名字。
     *
     * @return当前应用程序进程的名字。
     */
    public static String getCurProcessName(Context context) {
        // The lookup tries each source in turn, falling through whenever it gets nothing:
        // Application.getProcessName on API 28 and above, then reading a per-pid file, then the
        // ActivityManager process list, then reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            /**
             * android 9.0以上可以使用这个方式
             */
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        try {
            int pid = android.os.Process.myPid();
            // The file path is built from the current pid between two decoded parts. Any failure,
            // including a null first line that breaks trim(), is caught so the next source is
            // tried.
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(new File(StringDecoder.decode("") + pid + StringDecoder.decode(""))));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();

        // A non-null list without the current pid returns null right away. The reflection fallback
        // is reached only when ActivityManager returns no list at all.
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
            return null;
        }
        return getCurrentProcessNameByActivityThread();
    }

    /**
     * Loads a class by its decoded name through the framework class loader without initializing
     * it. It then calls a no-argument static method and keeps the result only if that result is a
     * String.
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        @SuppressLint("PrivateApi")
        Class<?> activityThread = null;
        try {
            activityThread = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            Method declaredMethod = activityThread.getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            // A null receiver is passed, so the looked-up method must be static; any Throwable
            // along the way leaves processName null.
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        return processName;
    }

    /**
     * 通过包名获取启动的Activity.
     *
     * @param packageName 对应的包名信息.
     * @param context     上下文调用环境.
     * @return 包名对应的跳转意图.
     */
    public static Intent getIntentForPkgname(String packageName, Context context) {

        // getLaunchIntentForPackage yields null for a package without a launchable activity, so
        // callers must handle null for that case as well as for null arguments.
        if (packageName == null || context == null) {
            return null;
        }
        Intent intent;
        PackageManager manager = context.getPackageManager();
        intent = manager.getLaunchIntentForPackage(packageName);
        return intent;
    }

    /**
     * 获取外部存储的目录，getExternalStorageDirectory().
     *
     * @return sdcard的目录.
     */
    public static String getSdcardDir() {
        // The current storage state is compared case-insensitively with a decoded state name; the
        // directory path is returned only when they match, otherwise null.
        boolean stateMatches = Environment.getExternalStorageState()
                .equalsIgnoreCase(StringDecoder.decode(""));
        if (stateMatches) {

            return Environment.getExternalStorageDirectory().toString();
        } else {
            return null;
        }

    }

    /**
     * Caches the first-install time for the life of the process, with 0 meaning not yet loaded.
     * Because of that, a failed lookup is retried on the next call.
     */
    private static long sInstallTime = 0;

    /**
     * 获取用户应用安装时间.
     * 获取失败时返回0
     *
     * @return 安装时间
     */
    public static long getUserInstallTime(Context context) {
        // Once a non-zero value is cached, PackageManager is never queried again in this process.
        if (sInstallTime != 0) {
            return sInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // firstInstallTime is what gets cached, so reinstalling changes the value but an
            // in-place update does not.
            long installTime = packageInfo.firstInstallTime;
            StringDecoder.decode("");
            long sdk22InstallTime = packageInfo.lastUpdateTime;
            String installTimeDetail =
                    StringDecoder.decode("") + installTime + StringDecoder.decode("") + sdk22InstallTime;
            // The cache is written only after getPackageInfo succeeds; on failure the method
            // returns the old value, which is 0 if nothing was loaded before.
            sInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sInstallTime;
    }

    /**
     * 判断某个包名的应用是否安装.
     * <p>
     * 如果需要进行特殊判断是否安装了QQ那么需要直接来传入QQ的包名
     *
     * @param context 上下文环境.
     * @param pkgName 包名字符串.
     * @return 如果安装了那么返回true，否则返回false.
     */
    public static boolean isAppInstall(Context context, String pkgName) {
        // Any exception from getPackageInfo, such as an unknown package, leaves packageInfo null
        // and the result false.
        boolean state = false;
        PackageInfo packageInfo = null;
        if (context == null || pkgName == null) {
            return state;
        }
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }
        if (packageInfo != null) {
            state = true;
        }
        return state;
    }

    /**
     * 当前app进程是否处于前台
     */
    public static boolean isAppForeground(Context context) {
        // Only the process whose name equals the package name is checked, which is the app's
        // default process. The first such entry decides the result.
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
            if (appProcessInfos == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                if (appProcessInfo.processName.equals(packageName)) {
                    // Only IMPORTANCE_FOREGROUND counts here. A merely visible process returns
                    // false, whereas isBackground treats visible as not in the background.
                    return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 当前app是否运行在后台
     */
    public static boolean isBackground() {
        // Uses the global context from BaseApplicationProxy rather than a parameter, so that
        // context must already be set up when this is called.
        ActivityManager activityManager = (ActivityManager)
                BaseApplicationProxy.getContext().getSystemService(StringDecoder.decode(""));
        // The result starts as true, so a missing ActivityManager, a null process list or no
        // process matching the package all report background.
        boolean background = true;
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcessInfos;
            String packageName = BaseApplicationProxy.getContext().getPackageName();
            appProcessInfos = activityManager.getRunningAppProcesses();
            if (appProcessInfos == null) {
                return true;
            }
            Iterator<ActivityManager.RunningAppProcessInfo> appProcessInfoIterator = appProcessInfos.iterator();
            // 以最后一个匹配的进程的状态为准
            while (appProcessInfoIterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = appProcessInfoIterator.next();
                if (appProcessInfo != null && appProcessInfo.processName.equals(packageName)) {
                    // Each matching entry overwrites the result, so the last match wins. For
                    // example, entries in list order with FOREGROUND then SERVICE importance end
                    // up as background = true.
                    switch (appProcessInfo.importance) {
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                            background = false;
                            break;
                        default:
                            background = true;
                            break;
                    }
                }
            }
        }
        return background;
    }

    /**
     * 开启带返回值的activity安全方法.
     *
     * @param activity    当前的调用环境.
     * @param intent      目标地址的意图名.
     * @param requestCode 请求码.
     * @return 是否开启成功，如果开启成功那么返回true，否则返回false.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // A failed start, such as ActivityNotFoundException or a security error, is reported as
        // false instead of crashing.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 通过意图去启动一个Activity.
     * <p>
     * 调用了安全的处理方法，保证不会发生crash.
     *
     * @param context 上下文环境.
     * @param intent  需要启动的意图
     * @return 是否启动成功，如果是成功的那么返回true，如果是失败的那么返回false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // The caller must add NEW_TASK to the intent when the context is not an Activity; this
            // method does not add it.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 跳转到应用程序的Google Play商店页面.
     *
     * @param context 上下文环境.
     * @param pkgName 包名的字符串.
     */

    public static void gotoGooglePlay(Context context, String pkgName) {
        // Builds a first URI from a decoded prefix and the package name, and starts it only if
        // some activity resolves it.
        Uri uri = Uri.parse(StringDecoder.decode("") + pkgName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // Fallback with a second decoded prefix on the same intent; if neither URI resolves,
            // nothing is started and nothing is reported.
            intent.setData(Uri.parse(StringDecoder.decode("") + pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public static void gotoUsageSetting(Context context) {
        // Opens a settings screen by decoded action through startActivitySafely, so a missing
        // screen is swallowed with no result returned.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * 给应用程序设定评价的方法.
     *
     * @param context 上下文环境.
     */
    public static void gotoMarketRate(Context context) {
        // Same two-step resolve-then-fallback as gotoGooglePlay, but aimed at this app's own
        // package name.
        Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
    }

    /**
     * 安装APK的安全措施.
     * <p>
     * 将会对安装包的路径做出判断，当判断无误之后才会开启activity
     *
     * @param context   上下文.
     * @param file      应用存放的路径.
     * @return 返回true时代表可开启成功，false代表开启异常.
     */
    public static boolean gotoInstall(Context context, File file) {
        // The context must be non-null here, since getApplicationContext is called on it. Starting
        // from the application context works because createInstallIntent always sets NEW_TASK.
        Intent installIntent = AppUtils.createInstallIntent(context, file);
        boolean ret = AppUtils.startActivitySafely(context.getApplicationContext(), installIntent);
        return ret;
    }


    /**
     * 判断指定包名是否为邮件应用
     */
    public static boolean isEmailApp(Context context, String packageName) {

        // Queries default-category activities for a decoded action and URI. The result is true
        // when any candidate activity belongs to the given package.
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        List<ResolveInfo> candidates = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Entries without activityInfo, such as non-activity resolutions, are skipped instead of
        // failing the whole check.
        for (ResolveInfo resolveInfo : candidates) {
            if (resolveInfo.activityInfo == null) {
                continue;
            }

            if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                String url = StringDecoder.decode("") + resolveInfo.activityInfo.packageName;
                return true;
            }
        }
        return false;

    }


    /**
     * 启动拨号
     */

    public static void gotoPhoneCall(Context context) {
        // Calls startActivity directly rather than startActivitySafely, so a missing handler
        // throws to the caller.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {
        // The query window runs from one year before now until now, using the yearly interval.
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        long beginTime = calendar.getTimeInMillis();
        List<UsageStats> userState = queryUserState(context, UsageStatsManager.INTERVAL_YEARLY, beginTime, endTime);
        // True only when the query returns at least one entry; a null list from a failed query
        // counts as false.
        return !(userState == null || userState.size() <= 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context context, int intervalType, long beginTime, long endTime) {
        List<UsageStats> states = null;
        try {
            // Any exception, including a missing or mistyped system service, is swallowed and
            // yields null, so callers must treat null as no access.
            states = ((UsageStatsManager) context.getSystemService(StringDecoder.decode(""))).queryUsageStats(intervalType, beginTime, endTime);
        } catch (Exception ignore) {
        }
        return states;
    }

    /**
     * 打开浏览器
     */

    public static boolean gotoBrowser(Context context, String url) {

        // Returns false for a null URL; otherwise the result depends only on whether startActivity
        // succeeds.
        if (url == null) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }

        boolean canOpen = false;
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        // NEW_TASK is needed because the context may be the application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            canOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canOpen;
    }

    /**
     * 启动相机
     */
    public static void gotoCamera(Context context) {
        // The camera opens only if the decoded permission is already granted; otherwise nothing
        // opens during this call.
        if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // A permission request is possible only from an Activity, and the answer arrives in
            // that Activity with request code 1001. Other contexts do nothing, so the caller has
            // to call again after a grant.
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{StringDecoder.decode("")},
                        1001);
            }
        }
    }

    public static boolean isServiceWorked(Context context, String serviceName) {
        ActivityManager myManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        // Inspects at most 100 running services. serviceName must be the fully qualified class
        // name, because getClassName returns the qualified name.
        ArrayList<ActivityManager.RunningServiceInfo> runningService =
                (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                        .getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service == null) {
                continue;
            }
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLaunchApp(String pkname, Context context) {
        if (pkname == null || context == null) {
            return false;
        }
        // Builds an implicit intent from a decoded category and action, then reports whether any
        // activity that handles it belongs to pkname.
        Intent intent = new Intent();
        intent.addCategory(StringDecoder.decode(""));
        intent.setAction(StringDecoder.decode(""));
        List<ResolveInfo> info = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        if (info != null) {
            for (ResolveInfo resolveInfo : info) {
                // Entries with no activityInfo or no package name are skipped, so they can never
                // cause a false match.
                if (resolveInfo.activityInfo == null) {
                    continue;
                }
                String packageName = resolveInfo.activityInfo.packageName;
                if (packageName == null) {
                    continue;
                }
                if (packageName.equals(pkname)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断指定包名是否为短信应用
     */
    public static boolean isSmsApp(Context context, String packageName) {
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        List<ResolveInfo> candidates = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : candidates) {
            if (resolveInfo.activityInfo == null) {
                continue;
            }
            if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                String url = StringDecoder.decode("") + resolveInfo.activityInfo.packageName;
                return true;
            }
        }
        return false;
    }


    public static void gotoAccessibilitySettings(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Any exception thrown while starting the package's launch intent is caught and reported as
     * false.
     */
    public static boolean launchApp(Context context, String pkname) {
        boolean success = true;
        try {
            context.startActivity(context.getPackageManager()
                    .getLaunchIntentForPackage(
                            pkname));
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        return success;
    }

    /**
     * 判断指定包名的应用是否在任务栈顶
     */
    public static boolean isOnForeground(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
                // Asking for one task returns only the top task, so the check compares just the
                // package of its top activity.
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                // An empty task list means nothing to compare, so false is returned; any other
                // failure is also caught as false.
                if (tasks.isEmpty()) {
                    return false;
                }
                ComponentName topActivity = tasks.get(0).topActivity;
                if (topActivity.getPackageName().equals(packageName)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断栈顶Activity是否为指定类名
     */
    public static boolean isActivityTop(Context context, String clevelRemoveGuide) {
        // Compares the fully qualified class name of the top task's top activity with the given
        // name.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            List<ActivityManager.RunningTaskInfo> topActivity = am.getRunningTasks(1);
            // An empty task list makes get(0) throw, and the catch turns that into false.
            String packagename = topActivity.get(0).topActivity.getClassName();
            if (packagename.equals(clevelRemoveGuide)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isProcessAlive(Context context, int pid) {
        // Searches every running app process visible to this app for the given pid; true on the
        // first match.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid == pid) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定组件能否解析为Activity
     */
    public static boolean isActivity(Context context, ComponentName componentName) {
        // An explicit component intent resolves only to that exact component, so any non-empty
        // result means the component is an activity.
        boolean result = false;
        if (context == null || componentName == null) {
            return result;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取AlipayClient
     *
     * @return true存在 false 不存在
     */
    public static boolean isInstallAlipay(Context ctx) {
        // True when some installed activity can handle the decoded action and URI pair, which is
        // how this presence check works.
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            return true;
        }
        return false;
    }
}
