/* Stand-in for the WifiUtils library (thanosfisherman), repackaged here under the library's names: not served. */
package com.xm.wifi.thanosfisherman.wifiutils.wifiConnect;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import unnamed.DelayedTaskScheduler;
import unnamed.WifiNetworkUtils;

/** The connection timeout: when it runs out, connected counts as success, else TIMEOUT_OCCURRED. */
public class TimeoutHandler {
    private final WifiManager wifiManager;
    private final DelayedTaskScheduler scheduler;
    private final WifiConnectionCallback callback;
    private ScanResult target;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (target != null && WifiNetworkUtils.isConnectedTo(wifiManager, target)) {
                callback.successfulConnect();
            } else {
                callback.errorConnect(ConnectionErrorCode.TIMEOUT_OCCURRED);
            }
        }
    };

    public TimeoutHandler(WifiManager wifiManager, DelayedTaskScheduler scheduler, WifiConnectionCallback callback) {
        this.wifiManager = wifiManager;
        this.scheduler = scheduler;
        this.callback = callback;
    }

    public void startTimeout(ScanResult target, long timeoutMillis) {
        this.target = target;
        scheduler.removeTask(timeout);
        scheduler.postTask(timeout, timeoutMillis);
    }

    public void stopTimeout() {
        scheduler.removeTask(timeout);
    }
}
