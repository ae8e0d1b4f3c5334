/*
 * Keeps one process-wide set of activity names and, when verifying a name that is not in the set,
 * builds a localized warning from a string resource; registration and verification share the
 * single lazily created instance.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityWhitelist {

    private static ActivityWhitelist instance;

    private final Set<String> registeredActivities = new HashSet<>();

    private ActivityWhitelist() {

    }

    private void logWarning(String error) {
    }

    static ActivityWhitelist getInstance() {
        if (instance == null) {
            instance = new ActivityWhitelist();
        }
        return instance;
    }

    /**
     * activity 是否已经注册了本地白名单
     */
    private boolean isRegistered(String activity) {
        // Null or empty names are never reported as registered, even if one was added through
        // registerActivity.
        if(TextUtils.isEmpty(activity)) {
            return false;
        }
        return registeredActivities.contains(activity);
    }

    void verifyActivity(String activity) {
        Context context = BaseApplicationProxy.getContext();
        if(!isRegistered(activity)) {
            // The activity name fills the format argument of the string resource.
            String error = context.getResources().getString(R.string.activity_show_invalid_activity, activity);
            logWarning(error);
        }
    }

    void registerActivity(String activity) {
        registeredActivities.add(activity);
    }
}
