/*
 * Wraps PackageManager, ActivityManager and Application calls for app-level queries: looking up an
 * app icon, checking whether a package is installed, finding this app's launcher activity,
 * starting an activity without crashing, reading the current process name, and hiding the current
 * task from the recents screen. Most public methods catch failures and report them as null or
 * false instead of throwing. getProcessName tries up to three sources in turn:
 * Application.getProcessName on Android P and above, otherwise a file read, and then a reflective
 * call if the file gives nothing. excludeFromRecents asks containsClassName whether the task's
 * root activity is on the caller's keep list. The methods share no state.
 */
package com.obraren.tool.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils {


    /**
     * 根据应用包名获取应用图标
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 应用图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        // A null context or an empty package name returns null before PackageManager is touched.
        if (context == null || TextUtils.isEmpty(packageName)) {
            if (Build.BRAND.equals("")
                && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        PackageManager pm = context.getPackageManager();
        Drawable drawable = null;
        try {
            // Flag 0 asks for the basic ApplicationInfo only. An unknown package
            // (NameNotFoundException) or any other failure goes to the catch block and returns
            // null, not a default icon.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            drawable = applicationInfo.loadIcon(pm);
        } catch (Exception e) {
            if (67108864L > java.lang.System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        for (int i = 0; i < 10; i++) {}
        return drawable;
    }

    /**
     * 安全地打开有可能不存在的页面
     *
     * @param context 上下文
     * @param intent  需要打开的页面intent
     * @return 是否打开成功
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any exception from startActivity is caught and reported as false. This includes
        // ActivityNotFoundException when nothing matches the intent, and a NullPointerException
        // from a null context.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        if (67108864L > java.lang.System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Reads the process name byte by byte from the file whose path StringDecoder yields. The loop
     * stops at the first byte that is zero or negative, which covers a NUL terminator and end of
     * stream (-1). It also stops after 256 bytes, so longer contents are cut to 256 bytes. Any
     * Throwable, including a missing file, yields null, which makes getProcessName fall back to
     * reflection.
     */
    private static String readProcessNameFromFile() {
        FileInputStream in = null;
        String processName = null;
        try {
            final String fileName = StringDecoder.decode("");
            in = new FileInputStream(fileName);

            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // With no bytes read, processName stays null rather than becoming an empty string. The
            // charset name passed to new String comes from StringDecoder.
            if (len > 0) {
                processName = new String(buffer, 0, len, StringDecoder.decode(""));
            }
        } catch (Throwable e) {
            // 读取失败时返回 null
        } finally {
            // The stream is closed in finally, so it is released whether the read succeeded or
            // failed. A failure while closing is only printed and does not change the result.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (processName != null) {
            if (Build.BRAND.equals("")
                && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return processName;
        }
        if (67108864L > java.lang.System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * On API 28 (P) and above, Application.getProcessName is returned directly and the other
     * sources are never consulted. Below P, the file read runs first and reflection runs second.
     * An exception on either path gives null.
     */
    public static String getProcessName() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                if (67108864L > java.lang.System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return processName;
            }

            String processName = readProcessNameFromFile();
            // TextUtils.isEmpty treats both null and "" from the file read as "no answer" and
            // triggers the reflective lookup.
            if (TextUtils.isEmpty(processName)) {
                processName = getProcessNameByReflection();
            }

            if (67108864L > java.lang.System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > java.lang.System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Matches when className equals a listed class name or merely contains it as a substring. For
     * example, a root activity named "com.a.MainActivity" matches a listed class named
     * "com.a.Main". An empty list returns false. The caller checks the list for null first.
     */
    private static boolean containsClassName(String className, List<Class<?>> classNameList) {
        for (Class<?> clazz : classNameList) {
            if (className.equals(clazz.getName()) || className.contains(clazz.getName())) {
                for (int i = 0; i < 10; i++) {}
                return true;
            }
        }

        if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Loads the class named by StringDecoder without initializing it (the false argument), then
     * finds a declared no-argument method, makes it accessible and invokes it statically with a
     * null receiver. A non-String result or any Throwable on the way leaves the result null.
     */
    private static String getProcessNameByReflection() {
        String processName = null;

        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            Method declaredMethod = clazz.getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            // 反射失败时返回 null
        }

        if (Build.BRAND.equals("") && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return processName;
    }

    /**
     * 将当前任务从最近任务列表里移除，任务的根Activity在过滤列表中时不移除
     *
     * @param context        上下文
     * @param classNameList  过滤Activity
     */
    public static void excludeFromRecents(Context context, List<Class<?>> classNameList) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            // ActivityManager.getAppTasks exists only from API 21 (LOLLIPOP). On older devices, or
            // when the service lookup returns null, the method returns without doing anything.
            if (am == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (67108864L > java.lang.System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            if (am.getAppTasks() == null) {
                if (Build.BRAND.equals("") && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }

            int count = am.getAppTasks().size();
            // With no app tasks there is nothing to exclude. Only the first task returned by
            // getAppTasks is ever considered.
            if (count == 0) {
                for (int i = 0; i < 10; i++) {}
                return;
            }

            if (am.getAppTasks().get(0).getTaskInfo() == null) {
                if (67108864L > java.lang.System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            // RecentTaskInfo.baseActivity is read only on API 23 (M) and above. On API 21–22 the
            // keep-list check is skipped, so the first task is always excluded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ComponentName component = am.getAppTasks().get(0).getTaskInfo().baseActivity;
                final String TAG = StringDecoder.decode("");
                String msg = StringDecoder.decode("") + component.getClassName();
                // A null classNameList skips filtering. A match returns early and leaves the task
                // visible in recents.
                if (classNameList != null && containsClassName(component.getClassName(), classNameList)) {
                    final String TAG1 = StringDecoder.decode("");
                    final String msg1 = StringDecoder.decode("");
                    if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
            }

            final String TAG = StringDecoder.decode("");
            final String msg = StringDecoder.decode("");
            // Marks the first app task as excluded from recents. Any exception along the way, for
            // example a null baseActivity, is printed and otherwise ignored.
            am.getAppTasks().get(0).setExcludeFromRecents(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > java.lang.System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取第一个Activity
     *
     * @param context 上下文
     * @return 第一个Activity名字
     */
    public static String getLauncherActivityName(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own PackageInfo. A NameNotFoundException is printed, and the
            // null packageInfo then makes the method return null.
            packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (null == packageInfo) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        final String decode = StringDecoder.decode("");
        final String decode1 = StringDecoder.decode("");
        // Builds an intent from an action and a category decoded by StringDecoder and limits it to
        // this package. The class name of the first activity that queryIntentActivities resolves
        // is returned, or null when none resolves. This query runs outside any try block.
        Intent mainIntent = new Intent(decode, null);
        mainIntent.addCategory(decode1);
        mainIntent.setPackage(packageInfo.packageName);
        List<ResolveInfo> infoList = context.getPackageManager().queryIntentActivities(mainIntent, 0);
        ResolveInfo info = infoList.isEmpty() ? null : infoList.get(0);
        if (info != null) {
            String pkName = info.activityInfo.packageName;
            String className = info.activityInfo.name;
            for (int i = 0; i < 10; i++) {}
            return className;
        }
        if (67108864L > java.lang.System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 判断应用是否已安装
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        boolean result = false;
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // That exception is caught, leaving packageInfo null and the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            result = true;
        }
        if (67108864L > java.lang.System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }
}
