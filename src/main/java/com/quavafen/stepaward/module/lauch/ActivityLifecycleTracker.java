/*
 * Singleton lifecycle callback that decides, at each reported first start, whether the app's
 * return to the foreground takes the ad path. onLastStop stamps lastBackgroundTime and clears
 * suppressed for activities that shouldSkip does not exclude, and onFirstStart reads both, so a
 * stop must be recorded before the next start for the 10-second gap check to matter. shouldSkip
 * first asks isLaunchFiltered, which calls a configured filter class by reflection and caches each
 * answer per class name, then checks the launch activities and a set of decoded class-name
 * fragments.
 */
package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.os.Build;

import com.quavafen.stepaward.base.utils.ext.AdSwitch;
import com.quavafen.stepaward.module.main.MainActivity;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.ModuleProvider;

public class ActivityLifecycleTracker implements ActivityTracker.LifecycleCallback {
    // Results of the reflective launch filter, keyed by canonical class name
    private static Map<String, Boolean> launchFilterCache = new HashMap<>();
    /**
     * Built lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static ActivityLifecycleTracker instance;
    /**
     * Wall-clock millis of the last counted onLastStop; 0 means none yet, and it is reset to 0
     * when a MainActivity start is suppressed or skipped.
     */
    private long lastBackgroundTime;
    /**
     * While true, onFirstStart skips the ad path; onLastStop resets it to false.
     */
    private boolean suppressed;
    public boolean adShown = false;

    private ActivityLifecycleTracker() {
        super();
    }

    // Activities that must not count as the app coming to the foreground or going to the background
    private boolean shouldSkip(Activity activity) {
        if (isLaunchFiltered(activity)) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        // Falls through to false only when the activity is neither launch type and no fragment
        // appears in its local class name; a single match makes it skipped.
        if (!activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !(activity instanceof LaunchActivity) && !(activity instanceof LaunchAdActivity)
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))
                && !activity.getLocalClassName().contains(StringDecoder.decode(""))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        String skipMessage = StringDecoder.decode("") + activity.getClass().getSimpleName();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    // Asks the configured filter class by reflection whether an activity of this app is filtered
    public static boolean isLaunchFiltered(Activity activity) {
        String canonicalName = activity.getClass().getCanonicalName();
        // Anonymous and local classes have a null canonical name, and classes outside the app's
        // package are never queried; both return false without touching the cache.
        if (canonicalName != null && canonicalName.contains(activity.getPackageName())) {
            if (!launchFilterCache.containsKey(canonicalName)) {
                try {
                    // Looks up a static method taking one Activity on the class named in the
                    // module params, calls it with a null receiver and unboxes the Boolean result.
                    boolean booleanValue = (Boolean) Class.forName(ModuleProvider.getInstance().getParams().getLaunchFilterClassName())
                            .getMethod(StringDecoder.decode(""), Activity.class).invoke(null, activity);
                    launchFilterCache.put(canonicalName, booleanValue);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return booleanValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                boolean booleanValue = launchFilterCache.get(canonicalName).booleanValue();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return booleanValue;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the inner null
     * check stops two racing threads from each creating one.
     */
    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker();
                }
            }
        }
        ActivityLifecycleTracker tracker = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tracker;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCreated(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onFirstStart(Activity activity) {
        StringDecoder.decode("");
        String foregroundMessage = StringDecoder.decode("") + activity.getLocalClassName();
        // suppressed is tested first, so while it is true neither shouldSkip nor its reflective
        // filter is called.
        if (!suppressed && !shouldSkip(activity)) {
            adShown = false;
            StringDecoder.decode("");
            // With ads off the method returns before the gap check and leaves lastBackgroundTime
            // unchanged.
            if (!AdSwitch.isEnabled()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            // Example: a background stamp of 100000 and a start at 115000 give a 15000 ms gap,
            // over 10000, so the first branch runs; a 5000 ms gap, or no stamp yet (0), takes the
            // second.
            if (lastBackgroundTime > 0L && (System.currentTimeMillis() - lastBackgroundTime) > 10000L) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Reached only when suppressed or skipped; clearing the stamp makes the next counted start
        // take the second gap branch unless onLastStop stamps a new time first.
        if (activity instanceof MainActivity) {
            lastBackgroundTime = 0L;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onLastStop(Activity activity) {
        String backgroundMessage = StringDecoder.decode("") + activity.getLocalClassName();
        if (shouldSkip(activity)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        suppressed = false;
        lastBackgroundTime = System.currentTimeMillis();
        String timeMessage = StringDecoder.decode("") + lastBackgroundTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
