/*
 * Keeps an app's PackageInfo and ApplicationInfo in transient fields beside its package name,
 * limit, and edit and select flags. Serialization keeps only the name, the limit and the flags.
 * getPackageInfo and getApplicationInfo reload the infos through the PackageManager when they are
 * missing. setPackageInfo keeps the name and both infos in step.
 */
package com.zensaza.traffic.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

import java.io.Serializable;

/**
 * An installed app with the data limit (GB) that the user set for it. The package is kept by name:
 * once the bean has been stored or passed on, its PackageInfo is read again from the system.
 */
public class ApplicationPackAgeBean implements Serializable {
    private transient PackageInfo packageInfo;
    private transient ApplicationInfo applicationInfo;
    private String packageName;
    private float traffic;
    private boolean edit;
    private boolean select;

    public PackageInfo getPackageInfo() {
        // Reloads only when there is a name to look up. If the app is gone, the result stays null
        // and the next call tries again.
        if (packageInfo == null && packageName != null) {
            try {
                setPackageInfo(Utils.getApp().getPackageManager().getPackageInfo(packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // the app has been removed since
            }
        }
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        // A null info clears the name as well, so no reload can follow.
        this.packageName = packageInfo == null ? null : packageInfo.packageName;
        this.applicationInfo = packageInfo == null ? null : packageInfo.applicationInfo;
    }

    public ApplicationInfo getApplicationInfo() {
        if (applicationInfo == null) {
            // Fills applicationInfo as a side effect of reloading the PackageInfo.
            getPackageInfo();
        }
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        // Replaces only applicationInfo; packageName and packageInfo stay as they were.
        this.applicationInfo = applicationInfo;
    }

    public float getTraffic() {
        return traffic;
    }

    public void setTraffic(float traffic) {
        this.traffic = traffic;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
