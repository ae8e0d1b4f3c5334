/*
 * Keeps a static list of listeners that want eCPM updates for ad positions, and runs a repeating
 * 60-second countdown; each time a countdown ends, cacheTask.notifyCache is queued on a global
 * worker thread. Registrations made before startMonitoring are parked in observers and replayed by
 * flushPendingObservers. After start, registerListener adds a listener only when frequencyEnabled
 * is 1, then posts ToggleEvent(true); checkStartEvent receives it on the main thread and resumes
 * the timer. Removing the last listener posts ToggleEvent(false), which pauses the timer.
 * onCacheUpdated sends each optimum loader's eCPM to every listener on the UI thread and reports
 * the load.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.manager.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigCache;
import unnamed.AdStatisticsReporter;
import unnamed.AdTask;
import unnamed.CachedAdLoader;

import com.obraren.step_obraren.StringDecoder;

public class AdCacheMonitor implements AdTask, CacheListener {

    /**
     * Static and shared by all instances; emptying it through removeListener posts
     * ToggleEvent(false).
     */
    private static final List<AdPositionListener> listeners = new ArrayList<>();

    /**
     * Uses one-second ticks and the default unlimited cycle count, so the countdown restarts
     * endlessly and each finish calls onRemainingTicks with Integer.MAX_VALUE.
     */
    private final PeriodicCountdownTimer countdownTimer = new PeriodicCountdownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            // Integer division truncates to whole seconds, e.g. 59500 ms left gives 59.
            String message = StringDecoder.decode("") + millisUntilFinished / 1000 + StringDecoder.decode("");
        }

        @Override
        protected void onRemainingTicks(int second) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + (second == Integer.MAX_VALUE ? StringDecoder.decode("") : second)
                    + StringDecoder.decode("") + Thread.currentThread().getName();
            // cacheTask is read when this callback runs, after construction, so declaring it below
            // the timer is fine; the notify work leaves the timer's callback thread.
            ThreadUtils.runInGlobalWorkThread(cacheTask::notifyCache);
        }
    };

    /**
     * Built with this monitor, which implements CacheListener.
     */
    private final AdCacheNotifier cacheTask = new AdCacheNotifier(this);

    /**
     * Set by startMonitoring; until then registerListener parks registrations instead of adding
     * them.
     */
    private static volatile boolean started = false;

    /**
     * Set by every registerListener call after start, even one rejected by the frequency check;
     * checkStartEvent resumes the timer only when this is set.
     */
    private static volatile boolean resumePending = false;

    /**
     * Registrations made before start, added under the class lock and replayed once by
     * flushPendingObservers.
     */
    private static List<ObserverEntry> observers = new ArrayList<>();

    public static void removeListener(@NonNull AdPositionListener listener) {
        listeners.remove(listener);
        // Removing the last listener, or removing from an already empty list, posts
        // ToggleEvent(false), and checkStartEvent then pauses the countdown.
        if (listeners.size() == 0) {
            postStateEvent(false);
        }
    }

    static void notifyListeners(@AdPositionType int positionType, double ecpm) {

        if (listeners.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        for (AdPositionListener listener : listeners) {
            // Each listener gets its own UI-thread post, so callbacks run later on the main
            // thread, not inside this loop.
            ThreadUtils.runInUIThread(() -> {
                listener.onPositionEcpmChanged(positionType, ecpm);
            });
        }
    }

    private static void attachObserver(@Nullable LifecycleOwner owner,
                                        @NonNull AdPositionListener listener) {
        synchronized (AdCacheMonitor.class) {
            observers.add(new ObserverEntry(owner, listener));
        }
        // If the owner is destroyed before the replay, the entry is flagged handled and flush
        // skips it; with a null owner the entry is always replayed.
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        markObserverHandled(owner, listener);
                        owner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public static void registerListener(@Nullable LifecycleOwner owner,
                                        @NonNull AdPositionListener listener) {
        // Example: before startMonitoring the pair is parked and the method returns; after start
        // with frequencyEnabled 0, resumePending is set but the listener is dropped.
        if (!started) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            attachObserver(owner, listener);
            return;
        }
        resumePending = true;
        if (!isFrequencyConfigEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        listeners.add(listener);
        StringDecoder.decode("");
        String addedMessage = StringDecoder.decode("") + listener;
        if (owner != null) {
            // The owner's ON_DESTROY removes the listener, so a destroyed owner stops getting
            // callbacks.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    StringDecoder.decode("");
                    String removedMessage = StringDecoder.decode("") + listener;
                    AdCacheMonitor.removeListener(listener);
                }
            });
        } else {
            StringDecoder.decode("");
            String noOwnerMessage = StringDecoder.decode("") + listener;
        }
        //启动广告监测管理
        postStateEvent(true);
    }

    /**
     * 是否可以周期监测广告缓存
     *
     * @return boolean 是否开启周期监测
     */
    private static boolean isFrequencyConfigEnabled() {

        GlobalConfigBean config = AdConfigCache.loadGlobalConfig();

        // A null config or a missing adFrequencyConfig yields false; only frequencyEnabled equal
        // to 1 returns true.
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.frequencyEnabled == 1;
        }
        return false;
    }

    private static void postStateEvent(boolean state) {
        EventBus.getDefault()
                .post(new ToggleEvent(state));
    }

    private static synchronized void markObserverHandled(@Nullable LifecycleOwner owner,
                                                         @NonNull AdPositionListener listener) {
        // Matches by reference identity and stops at the first match; clear() drops the owner and
        // listener references the entry holds.
        for (ObserverEntry observer : observers) {
            if (observer.owner == owner && observer.listener == listener) {
                observer.handled = true;
                observer.clear();
                break;
            }
        }
    }

    /**
     * Runs from startMonitoring after started is set, so each replayed registerListener takes the
     * started path instead of parking the entry again; the list is emptied afterwards.
     */
    private synchronized void flushPendingObservers() {
        if (observers.size() != 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            return;
        }
        for (ObserverEntry entry : observers) {
            if (!entry.handled) {
                AdCacheMonitor.registerListener(entry.owner, entry.listener);
            }
        }
        observers.clear();
    }

    @Override
    public void onCacheUpdated(HashMap<Integer, CachedAdLoader> optimumLoaders) {
        // An empty map does nothing; the keys are ignored and only the loaders are used.
        if (optimumLoaders.size() == 0) {
            return;
        }
        for (Map.Entry<Integer, CachedAdLoader> entry : optimumLoaders.entrySet()) {
            CachedAdLoader cachedLoader = entry.getValue();
            // Each loader is marked in use before its eCPM goes out to listeners and its load is
            // reported.
            cachedLoader.setInUse(true);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + cachedLoader.loader.getPositionType()
                    + StringDecoder.decode("") + cachedLoader.loader.getPositionId()
                    + StringDecoder.decode("") + cachedLoader.loader.getEcpm();
            notifyListeners(cachedLoader.loader.getPositionType(), cachedLoader.loader.getEcpm());
            AdStatisticsReporter.reportAdLoad(cachedLoader.loader.getStatisticsAdBean());
        }
    }

    /**
     * 暂停倒计时
     */
    public void pauseCountdown() {
        countdownTimer.pauseCycle();
    }

    /**
     * 监听开始事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(ToggleEvent event) {
        if (event.isEnabled()) {
            // Resumes only once monitoring has started and a listener has registered after that;
            // resume ignores calls while the timer is already started, so repeated true events do
            // not restart the countdown.
            if (started && resumePending) {
                countdownTimer.resume();
            } else if (!started) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            // A false event pauses through pauseCycle.
            pauseCountdown();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    @Override
    public void onAppStateChanged(boolean enabled) {
        boolean fequencyEnable = false;
        GlobalConfigBean config = AdConfigCache.loadGlobalConfig();
        // Reads switchEnabled, a different flag from the frequencyEnabled that
        // isFrequencyConfigEnabled checks.
        if (config != null
                && config.adFrequencyConfig != null) {
            fequencyEnable = config.adFrequencyConfig.switchEnabled == 1;
        }

        StringDecoder.decode("");
        String message = StringDecoder.decode("") + enabled + StringDecoder.decode("") + fequencyEnable;
        // Example: with switchEnabled 1 this does nothing; with switchEnabled 0, enabled true
        // calls enableCountdown, which still needs frequencyEnabled 1, and enabled false pauses.
        if (!fequencyEnable) {
            if (enabled) {
                enableCountdown();
            } else {
                pauseCountdown();
            }
        }
    }

    public void startCountdownIfEnabled() {
        if (isFrequencyConfigEnabled()) {
            // Calls the handler directly instead of posting, so it runs on the calling thread and
            // still needs started and resumePending.
            checkStartEvent(new ToggleEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public void stopMonitoring() {
        // Undoes the two registrations made by startMonitoring.
        ProcessLifecycleObserver.getInstance().onResourceDetach(this);
        EventBus.getDefault().unregister(this);
    }

    public void startMonitoring() {
        started = true;
        ProcessLifecycleObserver.getInstance().onResourceAttach(AdCacheMonitor.this);
        // Registering with EventBus before the flush lets the ToggleEvent(true) posted by each
        // replayed registration reach checkStartEvent.
        EventBus.getDefault().register(AdCacheMonitor.this);
        flushPendingObservers();
    }

    public void enableCountdown() {
        if (isFrequencyConfigEnabled()) {
            startCountdownIfEnabled();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

    }

    /**
     * A parked owner and listener pair; handled is set when the owner is destroyed before the
     * replay.
     */
    private static final class ObserverEntry {
        private LifecycleOwner owner;
        private AdPositionListener listener;
        private boolean handled;

        public ObserverEntry(LifecycleOwner owner, AdPositionListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        private void clear() {
            this.owner = null;
            this.listener = null;
        }
    }
}
