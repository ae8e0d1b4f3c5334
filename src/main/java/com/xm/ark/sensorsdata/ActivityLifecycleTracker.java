/*
 * Watches activity lifecycle callbacks to report a start event when the app comes back after a
 * long enough absence. onActivityPaused saves the current time in timeStore. onActivityStarted
 * compares that saved time with the current time against the store's refresh interval. When the
 * interval is exceeded, it records the first launch date if none is stored, clears the first-run
 * flag, and sends an event through SensorsTracker. The event carries the started activity's class
 * name and whether this tracker has already sent such an event.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreferenceStore;
import unnamed.BooleanSettings;
import unnamed.DateFormatUtils;
import unnamed.RefreshTimeStore;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Sent inside each start event. It is false until this tracker instance has sent its first
     * start event, then true for the rest of the instance's life.
     */
    private boolean startEventSent = false;

    private static final String eventKey = StringDecoder.decode("");

    /**
     * Shared between onActivityPaused, which writes the pause timestamp, and isSessionExpired,
     * which reads it together with the expiry interval.
     */
    private RefreshTimeStore timeStore;

    private AdPreferenceStore launchStore;

    private BooleanSettings firstRunStore;

    public ActivityLifecycleTracker() {
        launchStore = new AdPreferenceStore();
        firstRunStore = new BooleanSettings();
        timeStore = new RefreshTimeStore();
    }

    /**
     * Returns true when the gap between now and the cached timestamp is strictly greater than the
     * refresh interval. Example: cached 1,000,000 ms, now 1,400,000 ms, interval 300,000 ms gives
     * a gap of 400,000, so the result is true. A gap exactly equal to the interval is not expired.
     */
    private boolean isSessionExpired() {
        long currentTime = System.currentTimeMillis();
        String playControl;

        // A device clock earlier than that instant is raised to it before subtracting.
        long perMaxTime = Math.max(currentTime, 946656000000L); //2000-1-1 0:0:0

        // The absolute value treats a cached time in the future the same as one in the past, so a
        // clock moved backwards still counts its distance.
        long duration = Math.abs(perMaxTime - timeStore.getCachedTimestamp());

        boolean isExpired = duration > timeStore.getRefreshIntervalMillis();
        playControl = StringDecoder.decode("") + isExpired;
        for (int i = 0; i < 10; i++) {
        }
        return isExpired;
    }

    /**
     * Stores the current date, formatted with a decoded pattern, only when nothing is saved yet,
     * so later calls keep the earliest value.
     */
    private void recordInstallTime() {
        //保存App最早启动时间
        if (TextUtils.isEmpty(launchStore.getSavedValue())) {
            launchStore.saveValue(DateFormatUtils.formatDate(System.currentTimeMillis(), StringDecoder.decode("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION
                .SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (isSessionExpired()) {

                recordInstallTime();

                // The first-run flag is cleared on the first expired start and stays cleared after
                // that.
                if (firstRunStore.isEnabled()) {
                    firstRunStore.setEnabled(false);
                }

                JSONObject startEventJson = new JSONObject();
                // Reports whether this tracker already sent a start event before this one.
                startEventJson.put(StringDecoder.decode(""), startEventSent);
                try {
                    // Has its own try block, so a failure to add the class name still lets the
                    // event go out.
                    startEventJson.put(StringDecoder.decode(""), activity.getClass().getName());
                } catch (Exception ignored) {
                }

                SensorsTracker.getInstance().trackEvent(StringDecoder.decode(""), startEventJson);

                // Set only after trackEvent, so the first event carries false. A JSONException
                // before this point leaves the flag unchanged.
                startEventSent = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause stamps the time. Moving between activities inside the app leaves only a small
        // gap before the next start, so no event is sent.
        timeStore.setCachedTimestamp(System.currentTimeMillis());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
