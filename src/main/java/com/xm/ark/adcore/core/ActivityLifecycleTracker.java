/*
 * Tracks the most recently created or resumed activity through a static weak reference, so
 * getTopActivity can hand it out without keeping it alive. Both onActivityCreated and
 * onActivityResumed overwrite the reference. onActivityDestroyed clears it only if the destroyed
 * activity is still the tracked one, so a background activity finishing leaves the foreground one
 * in place. The params field is only stored.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录最上层的 Activity
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static WeakReference<Activity> topActivity;
    private final SceneAdParams params;

    public ActivityLifecycleTracker(SceneAdParams params) {
        this.params = params;
    }

    public static Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
