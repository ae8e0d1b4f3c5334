/*
 * Watches every activity's lifecycle through one Application.ActivityLifecycleCallbacks registered
 * in initLifecycle. It forwards create, destroy, first-start and last-stop events to registered
 * LifecycleCallback listeners, and posts each lifecycle step to MessageBus with a numeric code: 1
 * to 6 for the plain steps, 11 for first start and 12 for going to the background. A count of
 * started activities and a flag live in MmkvStore rather than in fields, and the main process
 * resets both at init, so initLifecycle must run before any activity starts. The flag starts
 * false, so the very first start after init fires no onFirstStart; only a return from the
 * background does.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.utils.AppStatus;
import com.obraren.tool.utils.AppUtils;
import com.obraren.tool.utils.MmkvStore;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * 记录应用内展示的Activity，不区分进程
 */

public class ActivityTracker {

    /**
     * CopyOnWriteArrayList lets the dispatch loops iterate while another thread registers a
     * listener, without a ConcurrentModificationException; this class offers no way to remove a
     * listener.
     */
    private static CopyOnWriteArrayList<LifecycleCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * MmkvStore key holding the number of activities currently started; it is raised in
     * onActivityStarted and lowered in onActivityStopped.
     */
    private static final String activeCountKey = StringDecoder.decode("");
    /**
     * MmkvStore key for the flag that is true only after the started count has dropped to zero and
     * no activity has started since.
     */
    private static final String firstLaunchFlagKey = StringDecoder.decode("");

    public interface LifecycleCallback {
        /**
         * 创建
         *
         * @param activity
         */
        void onCreated(Activity activity);

        /**
         * 第一个activity start
         *
         * @param activity
         */
        void onFirstStart(Activity activity);

        /**
         * 销毁
         *
         * @param activity
         */
        void onActivityDestroyed(Activity activity);

        /**
         * 退到后台
         *
         * @param activity
         */
        void onLastStop(Activity activity);
    }

    /**
     * Package-visible entry that only forwards to dispatchStart, which calls onFirstStart on each
     * listener.
     */
    static void dispatchFirstStart(Activity activity) {
        dispatchStart(activity);
    }

    private static void dispatchCreate(Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            // The list accepts null, and registerCallback(null) would add one such entry, so each
            // dispatch loop skips nulls.
            if (callback != null) {
                callback.onCreated(activity);
            }
        }
    }

    public static void registerCallback(LifecycleCallback callback) {
        // Listeners are compared with contains, so registering an equal listener twice still
        // delivers each event to it once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private static void dispatchBackground(Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            if (callback != null) {
                callback.onLastStop(activity);
            }
        }
    }

    private static void dispatchDestroy(Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            if (callback != null) {
                callback.onActivityDestroyed(activity);
            }
        }
    }

    private static void dispatchStart(Activity activity) {
        for (LifecycleCallback callback : callbacks) {
            if (callback != null) {
                callback.onFirstStart(activity);
            }
        }
    }


    /***
     * 保证该方法尽可能早的调用
     *
     * @param application
     */
    public static void initLifecycle(Application application) {
        String packName = application.getPackageName();
        String currentProName = AppUtils.getProcessName();
        // Only the main process, whose name equals the package name, resets the count to 0 and the
        // flag to false; other processes keep the stored values.
        if (packName.equals(currentProName)) {
            MmkvStore.putInt(activeCountKey, 0);
            MmkvStore.putBoolean(firstLaunchFlagKey, false);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchCreate(activity);
                MessageBus.post(StringDecoder.decode(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ForegroundState.setActive(true);
                String tag = StringDecoder.decode("");
                String logContent = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode(""), 2);
                // Example: the first activity starts and the count goes from 0 to 1, so AppStatus
                // is marked foreground; a second activity takes it from 1 to 2 and changes
                // nothing.
                int index = MmkvStore.getInt(activeCountKey, 0);
                index += 1;
                MmkvStore.putInt(activeCountKey, index);
                if (MmkvStore.getInt(activeCountKey, 0) == 1) {
                    AppStatus.setForeground(true);
                }
                // True only when the last stop brought the count to 0. It is cleared before
                // dispatching, so onFirstStart fires once per return from the background.
                boolean firstStart = MmkvStore.getBoolean(firstLaunchFlagKey, false);
                if (firstStart) {
                    String keySharedLog = StringDecoder.decode("");
                    String valueLog = StringDecoder.decode("");
                    MmkvStore.putBoolean(firstLaunchFlagKey, false);
                    dispatchFirstStart(activity);
                    MessageBus.post(StringDecoder.decode(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String tag = StringDecoder.decode("");
                String logContent = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String tag = StringDecoder.decode("");
                String logContent = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String tag = StringDecoder.decode("");
                String logContent = StringDecoder.decode("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode(""), 5);
                // Example: with two activities started, the first stop takes the count from 2 to 1
                // and writes the flag as false; the second takes it from 1 to 0, writes true,
                // notifies onLastStop and marks AppStatus background.
                int index = MmkvStore.getInt(activeCountKey, 0);
                index -= 1;
                MmkvStore.putInt(activeCountKey, index);
                boolean isLastActivity = index == 0;

                // The flag is rewritten on every stop, so a later stop that leaves activities
                // running clears it again.
                MmkvStore.putBoolean(firstLaunchFlagKey, isLastActivity);

                if (isLastActivity) {
                    String tag1 = StringDecoder.decode("");
                    String logContent1 = StringDecoder.decode("");
                    dispatchBackground(activity);
                    AppStatus.setForeground(false);
                    MessageBus.post(StringDecoder.decode(""), 12);
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroy is forwarded without touching the count, which only starts and stops
                // change.
                dispatchDestroy(activity);
                MessageBus.post(StringDecoder.decode(""), 6);
            }
        });
    }
}
