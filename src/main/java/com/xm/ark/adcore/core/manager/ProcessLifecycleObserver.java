/*
 * Process-wide singleton that keeps a list of AdTask listeners and tells each one when the whole
 * app moves to the foreground or background. Tasks join and leave through the PriceListener attach
 * and detach callbacks. init adds a process lifecycle observer once, and no notification is sent
 * until it has run. ON_START and ON_STOP pass true or false through dispatchAppState to every
 * listener in attach order.
 */
package com.xm.ark.adcore.core.manager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdTask;
import unnamed.PriceListener;

public class ProcessLifecycleObserver implements PriceListener {


    private static volatile ProcessLifecycleObserver instance = null;

    /**
     * Double-checked locking, where the volatile field makes the constructed instance visible to
     * other threads.
     */
    public static PriceListener getInstance() {
        if (instance == null) {
            synchronized (ProcessLifecycleObserver.class) {
                    if (instance == null){
                        instance = new ProcessLifecycleObserver();
                    }
                }
            }
                return instance;
    }

    private ProcessLifecycleObserver() {
    }


    /**
     * Listeners are kept in attach order; a task attached twice is notified twice, and remove
     * drops one copy.
     */
    private final List<AdTask> listeners = new ArrayList<>();

    @Override
    public void onResourceAttach(AdTask taskListener) {
        listeners.add(taskListener);
    }

    @Override
    public void onResourceDetach(AdTask taskListener) {
        listeners.remove(taskListener);
    }


    /**
     * Set by the first init call, so later calls return early and no second observer is added.
     */
    private static boolean initialized = false;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        ((ProcessLifecycleObserver)getInstance()).registerLifecycleObserver();
    }

    // Observes the whole app process going to background / foreground
    private void registerLifecycleObserver() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // ProcessLifecycleOwner reports on the main thread: ON_START when the first activity
        // starts, ON_STOP shortly after the last one stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                dispatchAppState(false);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                dispatchAppState(true);
            }
        });
    }

    private void dispatchAppState(boolean isForeground) {
        notifyListeners(isForeground);
    }

    private void notifyListeners(boolean isForeground) {
        for (AdTask listener : listeners) {
            listener.onAppStateChanged(isForeground);
        }
    }

}
