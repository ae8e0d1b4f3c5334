/*
 * Static helpers for starting activities, opening a file, inspecting installed packages and
 * showing a brief notification. startActivitySafely and launchApp turn any exception into a false
 * result, and openFile builds its intent and hands it to startActivitySafely. getNonSystemPackages
 * asks the PackageManager for installed packages and drops those that isSystemApp flags.
 * showNotification posts a notification and starts a thread that cancels it two seconds later.
 */
package com.quavafen.stepaward.base.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import cn.obraren.company.base.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class IntentLauncher {

    /**
     * 获取当前的进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {
        // Delegates entirely to AppUtils; the name comes from there unchanged.
        String curProcessName = AppUtils.getCurProcessName(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return curProcessName;
    }

    /**
     * 安全地打开一个Activity,捕获可能抛出的异常{@link android.content.ActivityNotFoundException}
     *
     * @param context 用于打开Activity的上下文对象
     * @param intent  {@link Intent}
     * @return true表示打开成功,false表示打开失败
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Every Exception is caught, not only ActivityNotFoundException, and each is reported as
        // false.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 打开一个文件
     *
     * @param path    文件路径
     * @param context 用于打开Activity的上下文对象
     */
    public static void openFile(String path, Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        Uri uri = Uri.parse(StringDecoder.decode("") + path);
        intent.setDataAndType(uri, StringDecoder.decode(""));
        // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK, which
        // lets callers pass an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The success flag is ignored, so openFile gives no sign of failure.
        startActivitySafely(context, intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取通过包管理器安装的非系统应用
     *
     * @param ctx 上下文
     * @return 不包含系统应用的集合
     */
    public static List<PackageInfo> getNonSystemPackages(Context ctx) {
        List<PackageInfo> result = new ArrayList<>();
        try {
            PackageManager pm = ctx.getPackageManager();
            List<PackageInfo> packageInfos =
                    pm.getInstalledPackages(PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // Removes system packages in place and steps i back so the element shifted into
                // slot i is checked. If items 2 and 3 are both system, removing 2 moves the old
                // item 3 into slot 2, and i-- then ++ revisits slot 2.
                if (isSystemApp(packageInfo)) {
                    packageInfos.remove(i);
                    i--;
                }
            }
            result.addAll(packageInfos);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 判断是否是系统应用
     *
     * @param packageInfo 通过包管理器获取的应用信息
     * @return 是否是系统应用
     */
    public static boolean isSystemApp(PackageInfo packageInfo) {
        // Reads packageInfo.applicationInfo without a null check, so callers must pass a
        // PackageInfo whose applicationInfo is set.
        boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1 ||
                (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isSystem;
    }

    /**
     * 通过包名启动应用
     *
     * @param ctx         用于打开Activity的上下文对象
     * @param packageName 包名
     * @return 是否启动成功
     */
    public static boolean launchApp(Context ctx, String packageName) {
        boolean launched;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launcher entry or is
            // not installed. Any exception raised while resolving or starting it ends in the catch
            // and yields false.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            ctx.startActivity(intent);
            launched = true;

        } catch (Exception e) {
            e.printStackTrace();
            launched = false;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return launched;
    }

    /**
     * 获取应用的版本号
     *
     * @param ctx         上下文
     * @param packageName 包名
     * @return 该应用的版本号
     */
    public static String getVersionName(Context ctx, String packageName) {
        String versionName = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // Flags 0 asks only for basic package data. An uninstalled package throws
            // NameNotFoundException and yields "", while an installed package can still return a
            // null versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;


        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    /**
     * Returns the top activity's class name of the first task whose top or base activity belongs
     * to this package. If none matches, it uses the first task; it returns null when the task list
     * is null or empty. getRunningTasks is capped at 10 tasks, and on newer Android versions it
     * reports only the caller's own tasks.
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
        String mainPackname = context.getPackageName();
        ActivityManager.RunningTaskInfo runningTaskInfo = null;
        String className = null;
        if (taskInfo != null && !taskInfo.isEmpty()) {
            int size = taskInfo.size();
            int i = 0;
            for (; i < size; ++i) {
                if (taskInfo.get(i).topActivity.getPackageName().equals(mainPackname)
                        || taskInfo.get(i).baseActivity.getPackageName().equals(mainPackname)) {
                    break;
                }
            }
            // i equals size only when the loop ran to the end without a match.
            if (i < size) {
                runningTaskInfo = taskInfo.get(i);
            }
            if (runningTaskInfo == null) {
                // 未找到本应用的任务时取第一个任务
                runningTaskInfo = taskInfo.get(0);
            }
            className = runningTaskInfo.topActivity.getClassName();
        }
        for (int i = 0; i < 10; i++) {}
        return className;
    }


    /**
     * Posts a high-priority, auto-cancelling notification under the app name as tag and the fixed
     * id 65670, and reports the same post to PushAutoTrackHelper. A background thread removes it
     * after about two seconds, so it appears only briefly. Any exception while building or posting
     * is swallowed without logging.
     */
    public static void showNotification(@DrawableRes int icon, Context context, String title, String content) {

        try {

            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String appName = context.getString(R.string.app_name);
            notificationManager.notify(appName, 65670, notification);
            PushAutoTrackHelper.onNotify(notificationManager, appName, 65670, notification);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Cancelling needs the same tag and id as the notify call; changing either one
                    // leaves the notification in place.
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }).start();

        } catch (Exception e) {

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
