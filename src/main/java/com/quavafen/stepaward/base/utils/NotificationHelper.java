/*
 * Checks whether the app may post notifications and opens the matching system settings screen.
 * isNotificationEnabled picks its method by API level: below KitKat it returns true, from KitKat
 * up to N it calls AppOpsManager through reflection, and from N on it asks
 * NotificationManagerCompat. openNotificationSettings chooses how to build the settings intent,
 * first by isTargetModel and then by API level.
 */
package com.quavafen.stepaward.base.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {

    /**
     * 方法名
     */
    private static final String opMethodName = StringDecoder.decode("");
    /**
     * 字段名
     */
    private static final String opFieldName = StringDecoder.decode("");

    /**
     * 判断通知权限是否已开启
     *
     * @return 通知权限是否已开启
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        int version = Build.VERSION.SDK_INT;
        // Below API 19 there is nothing to query, so permission is assumed granted.
        if (version < Build.VERSION_CODES.KITKAT) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return true;
        } else if (version < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            boolean enabled;

            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());

                //反射获取方法
                Method opMethod = appOpsClass.getMethod(opMethodName, int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);

                // For a static field Field.get ignores its argument, so passing Integer.class has
                // no effect on the value read.
                int value = (Integer) opField.get(Integer.class);
                // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as
                // disabled.
                enabled = ((Integer) opMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return false;
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < version) {
                System.out.println("");
            }
            return enabled;
        } else {
            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
            boolean areNotificationsEnabled = managerCompat.areNotificationsEnabled();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < version) {
                System.out.println("");
            }
            return areNotificationsEnabled;
        }
    }

    /**
     * 打开通知栏权限设置页
     *
     * @param context 上下文
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The model check comes first, so a matching device always gets the data-URI form,
        // whatever its API level.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //8.0及以上
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {//5.0以上至8.0之前
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        }

        // Called directly, so any exception from starting the settings screen propagates to the
        // caller.
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * 判断当前机型是否需要特殊的跳转方式
     *
     * @return true 需要特殊的跳转方式
     */
    public static boolean isTargetModel() {
        // Exact, case-sensitive comparison of Build.MODEL with a single decoded model string; any
        // other spelling returns false.
        boolean equals = StringDecoder.decode("").equals(Build.MODEL);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return equals;
    }
}
