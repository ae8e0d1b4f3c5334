/*
 * Listens on the default EventBus for global-config events on the main thread, and creates, starts
 * or tears down one ad cache monitor according to the frequency config's enable flag. register
 * must be called before any event is delivered, and the monitor field holds the running instance
 * between events.
 */
package com.xm.ark.adcore.core.manager;

import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GlobalConfig2Event;

public class CacheMonitorController {
    private AdCacheMonitor cacheMonitor;

    /**
     * Subscribes this object to the default bus; EventBus rejects registering the same subscriber
     * a second time.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(GlobalConfig2Event event) {
        // A null config or null frequency config leaves the current monitor untouched.
        GlobalConfigBean globalConfigBean = event.getGlobalConfig();
        if (globalConfigBean != null) {
            GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = globalConfigBean.adFrequencyConfig;
            if (adFrequencyConfig != null) {
                // 1 turns the ad cache monitor on, anything else turns it off
                if (adFrequencyConfig.enableCacheMonitor == 1) {
                    // The null check stops repeated enable events from building a second monitor;
                    // monitoring starts before the countdown.
                    if (cacheMonitor == null){
                        cacheMonitor = new AdCacheMonitor();
                        cacheMonitor.startMonitoring();
                        cacheMonitor.startCountdownIfEnabled();
                    }
                } else {
                    // The countdown pauses before monitoring stops, and clearing the field lets a
                    // later enable event build a fresh monitor.
                    if (cacheMonitor != null) {
                        cacheMonitor.pauseCountdown();
                        cacheMonitor.stopMonitoring();
                    }
                    cacheMonitor = null;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    }
                }
            }
        }
    }
