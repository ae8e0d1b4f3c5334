/*
 * Drives a one-shot Wi-Fi flow: enable the radio, scan, then optionally connect, configured
 * through builder calls and run by start(). start unregisters the three receivers, then enableWifi
 * either continues at once through stateCallback.onWifiEnabled or switches Wi-Fi on and waits for
 * the state receiver. onWifiEnabled reuses cached scan data or starts a scan, and scanCallback
 * hands results to listeners and picks a network by BSSID, by SSID or through a
 * ConnectionScanResultsListener before connecting. The connection receiver and TimeoutHandler
 * report the outcome to connectionCallback. Scan results, configured networks and the last scan
 * time are static, so every instance shares them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionScanResultsListener;
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.DisconnectCallbackHolder;
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.TimeoutHandler;
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.WifiConnectionCallback;
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.WifiConnectionReceiver;
import com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.xm.wifi.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;
import com.xm.wifi.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.xm.wifi.thanosfisherman.wifiutils.wifiScan.WifiScanCallback;
import com.xm.wifi.thanosfisherman.wifiutils.wifiScan.WifiScanReceiver;
import com.xm.wifi.thanosfisherman.wifiutils.wifiState.WifiStateCallback;
import com.xm.wifi.thanosfisherman.wifiutils.wifiState.WifiStateListener;
import com.xm.wifi.thanosfisherman.wifiutils.wifiState.WifiStateReceiver;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * One object implements all three builder interfaces, so each builder step returns this same
 * instance and every setting lands in its fields.
 */
@SuppressLint("MissingPermission")
public final class WifiConnector implements WifiFlow, WifiFlow.WifiBuilder, WifiFlow.ConnectBuilder {
    private static final String TAG = "";
    /**
     * Static; while it is null, wifiLog falls back to Log.println.
     */
    @Nullable
    private static WifiLogger logger;
    /**
     * Global switch set by setDebug; when false, wifiLog prints nothing.
     */
    private static boolean debug;

    @Nullable
    private final WifiManager wifiManager;
    @Nullable
    private final ConnectivityManager connectivityManager;

    @NonNull
    private final Context context;
    @NonNull
    private final WifiStateReceiver wifiStateReceiver;
    @NonNull
    private final WifiScanReceiver wifiScanReceiver;
    @NonNull
    private final WifiConnectionReceiver wifiConnectionReceiver;
    @NonNull
    private final TimeoutHandler timeoutHandler;
    /**
     * Shared by TimeoutHandler and by the WifiNetworkUtils connect and WPS calls.
     */
    @NonNull
    private DelayedTaskScheduler connectionTracker;

    @Nullable
    private WifiStateListener stateListener;
    @Nullable
    private ScanResultsListener scanListener;
    @Nullable
    private ConnectionSuccessListener connectCallback;
    /**
     * Network picked by the latest scan pass, set either by applyScanResults or by the BSSID or
     * SSID lookup; it keeps its value between scans unless overwritten.
     */
    @Nullable
    private ScanResult matchedResult;
    //############################
    // SCAN MODE OR CONNECTION MODE
    //############################
    @Nullable
    private String bssid;
    @Nullable
    private String ssid;
    @Nullable
    private String password;
    /**
     * When set together with bssid and password, scan results go to the WPS path instead of the
     * normal connect.
     */
    @Nullable
    private WpsResultListener connectListener;
    @Nullable
    private ConnectionScanResultsListener connectionScanResultsListener;
    //############################
    // TIMEOUTS
    //############################
    private long scanTimeout = 30 * 1000;
    private long connectTimeout = 30 * 1000;
    //############################
    // LAST SCAN RESULTS
    //############################
    private static List<ScanResult> scanResults;
    private static List<WifiConfiguration> configuredNetworks;
    /**
     * Set only by markScanTime, not by scans here; onWifiEnabled skips a fresh scan when less than
     * 30000 ms have passed since it.
     */
    private static long lastScanTime;

    /**
     * Field initializers, including the three anonymous callbacks declared below, run before this
     * body, so they are already non-null when passed to the receivers.
     */
    private WifiConnector(@NonNull Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));

        // Failing fast here is what lets the rest of the class call wifiManager without null
        // checks.
        if (wifiManager == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        // May be null; withDisconnectCallback reports that case as a failure instead of throwing.
        connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));

        wifiStateReceiver = new WifiStateReceiver(stateCallback);
        wifiScanReceiver = new WifiScanReceiver(scanCallback);
        connectionTracker = new DelayedTaskScheduler();
        wifiConnectionReceiver = new WifiConnectionReceiver(connectionCallback, wifiManager);
        timeoutHandler = new TimeoutHandler(wifiManager, connectionTracker, connectionCallback);
    }

    public static WifiFlow.WifiBuilder create(@NonNull Context context) {
        return new WifiConnector(context);
    }

    public static void setDebug(boolean enableDebugLog) {
        debug = enableDebugLog;
    }

    /**
     * Logs at VERBOSE only while debug is on, through the static logger when set or Log.println
     * otherwise.
     */
    public static void wifiLog(String message) {
        if (debug) {
            OptionalValue.of(logger)
                    .orElse((WifiLogger) (priority, tag, msg) -> Log.println(priority, TAG, msg))
                    .log(Log.VERBOSE, TAG, message);
        }
    }

    @Override
    @NonNull
    public WifiFlow withScanCallback(ScanResultsListener scanResultsReceivedListener) {
        this.scanListener = scanResultsReceivedListener;
        this.connectCallback = null;
        this.connectListener = null;
        return this;
    }

    public static String getCurrentSsid(Context context) {
        final WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        final WifiInfo connectionInfo = wm.getConnectionInfo();
        if (connectionInfo != null) {
            // Returns the SSID with the decoded substring removed, or a decoded fallback when
            // there is no connection info.
            return connectionInfo.getSSID().replace(StringDecoder.decode(""), "");
        }
        return StringDecoder.decode("");
    }

    public static void markScanTime() {
        lastScanTime = SystemClock.elapsedRealtime();
    }

    // ############################
    // BUILDERS
    // ############################


    @Override
    @NonNull
    public WifiFlow.ConnectBuilder timeout(long timeOutMillis) {
        this.connectTimeout = timeOutMillis;
        return this;
    }

    @Override
    @NonNull
    public WifiFlow.ConnectBuilder connectSecured(@NonNull String ssid, @NonNull String bssid, @NonNull String password) {
        // Setting bssid makes the scan step match on SSID and BSSID together, and also enables the
        // WPS branch.
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
        return this;
    }

    @Override
    @NonNull
    public WifiFlow withCallback(@Nullable ConnectionSuccessListener callback) {
        this.connectCallback = callback;
        return this;
    }

    @Override
    @NonNull
    public WifiFlow.ConnectBuilder connect(@NonNull String ssid, @NonNull String password) {
        // Leaves any bssid from an earlier connectSecured call in place.
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    @Override
    public void withDisconnectCallback(@NonNull DisconnectionSuccessListener disconnectionCallback) {
        // The manager checks come first; on modern API levels success is reported without checking
        // the result, while older levels report what disconnectWifi returns.
        if (connectivityManager == null) {
            disconnectionCallback.failed(DisconnectionErrorCode.COULD_NOT_GET_CONNECTIVITY_MANAGER);
            return;
        }

        if (wifiManager == null) {
            disconnectionCallback.failed(DisconnectionErrorCode.COULD_NOT_GET_WIFI_MANAGER);
            return;
        }

        if (DeviceVersionUtils.isModernApi()) {
            DisconnectCallbackHolder.getInstance().disconnect();
            disconnectionCallback.success();
        } else {
            boolean isDisconnected = WifiNetworkUtils.disconnectWifi(wifiManager);
            if (isDisconnected) {
                disconnectionCallback.success();
            } else {
                disconnectionCallback.failed(DisconnectionErrorCode.COULD_NOT_DISCONNECT);
            }
        }
    }

    @Override
    public void start() {
        // Ensure no leaks
        WifiNetworkUtils.unregisterReceiverSafely(context, wifiStateReceiver);
        WifiNetworkUtils.unregisterReceiverSafely(context, wifiScanReceiver);
        WifiNetworkUtils.unregisterReceiverSafely(context, wifiConnectionReceiver);
        enableWifi(null);
    }

    /**
     * If Wi-Fi is already on, the flow continues synchronously; otherwise it waits for the state
     * broadcast, and a refused enable request reports false or empty results to every listener and
     * COULD_NOT_ENABLE_WIFI.
     */
    public void enableWifi(@Nullable WifiStateListener stateChangeResultsReceivedListener) {
        this.stateListener = stateChangeResultsReceivedListener;
        if (wifiManager.isWifiEnabled()) {
            stateCallback.onWifiEnabled();
        } else {
            final boolean enableRequested = wifiManager.setWifiEnabled(true);
            if (enableRequested) {
                WifiNetworkUtils.registerReceiverSafely(context, wifiStateReceiver, new IntentFilter(StringDecoder.decode("")));
            } else {
                OptionalValue.of(stateListener).ifPresent(listener -> listener.isSuccess(false));
                OptionalValue.of(scanListener).ifPresent(listener -> listener.onScanResults(new ArrayList<>(), new ArrayList<>()));
                OptionalValue.of(connectListener).ifPresent(listener -> listener.onValue(false));
                connectionCallback.errorConnect(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
                wifiLog(StringDecoder.decode(""));
            }
        }
    }


    // ############################
    // CALLBACKS
    // ############################
    @NonNull
    private final WifiScanCallback scanCallback = new WifiScanCallback() {
        @Override
        public void onScanResultsReady(boolean isSuccess) {
            wifiLog(StringDecoder.decode(""));
            if (isSuccess) {
                WifiNetworkUtils.unregisterReceiverSafely(context, wifiScanReceiver);
            }

            List<ScanResult> scanResults = null;

            try {
                // A read failure is swallowed and the static cache is used in its place.
                scanResults = wifiManager.getScanResults();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (scanResults == null) {
                scanResults = WifiConnector.scanResults;
            } else {
                WifiConnector.scanResults = scanResults;
            }

            List<WifiConfiguration> configuredNetworks = null;

            try {
                configuredNetworks = wifiManager.getConfiguredNetworks();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (configuredNetworks == null) {
                configuredNetworks = WifiConnector.configuredNetworks;
            } else {
                WifiConnector.configuredNetworks = configuredNetworks;
            }

            List<ScanResult> finalResults = scanResults;
            List<WifiConfiguration> finalConfiguredNetworks = configuredNetworks;

            // Listeners get the results before any connection attempt begins.
            OptionalValue.of(scanListener).ifPresent(callback -> callback.onScanResults(finalResults, finalConfiguredNetworks));
            OptionalValue.of(connectionScanResultsListener).ifPresent(connectionScanResultsListener -> applyScanResults(finalResults, connectionScanResultsListener));

            //############################
            // CONNECT TO NETWORK
            //############################
            if (connectListener != null && bssid != null && password != null) {
                matchedResult = WifiNetworkUtils.findByBssid(WifiConnector.this.bssid, scanResults);
                if (matchedResult != null && DeviceVersionUtils.isWpsSupported()) {
                    WifiNetworkUtils.startWpsConnection(wifiManager, connectionTracker, matchedResult, password, scanTimeout, connectListener);
                } else {
                    if (matchedResult == null) {
                        wifiLog(StringDecoder.decode(""));
                    }
                    connectListener.onValue(false);
                }
                return;
            } else if (ssid != null) {
                if (bssid != null) {
                    matchedResult = WifiNetworkUtils.findBySsidAndBssid(ssid, WifiConnector.this.bssid, scanResults);
                } else {
                    matchedResult = WifiNetworkUtils.findBySsid(ssid, scanResults);
                }
            }

            if (matchedResult != null && password != null) {
                // An accepted request registers the connection receiver under two filters and arms
                // the timeout, which ends in either successfulConnect or errorConnect.
                final boolean requestSuccess = WifiNetworkUtils.connectIfReady(context, wifiManager, connectivityManager, connectionTracker, matchedResult, password, connectionCallback);
                if (requestSuccess) {
                    WifiNetworkUtils.registerReceiverSafely(context, wifiConnectionReceiver.connectWith(matchedResult, password, connectivityManager), new IntentFilter(StringDecoder.decode("")));
                    WifiNetworkUtils.registerReceiverSafely(context, wifiConnectionReceiver, new IntentFilter(StringDecoder.decode("")));
                    timeoutHandler.startTimeout(matchedResult, connectTimeout);
                } else {
                    connectionCallback.errorConnect(ConnectionErrorCode.COULD_NOT_CONNECT);
                }
            } else if (password != null) {
                connectionCallback.errorConnect(ConnectionErrorCode.DID_NOT_FIND_NETWORK_BY_SCANNING);
            }
        }

        // The listener's choice becomes the target, but a set ssid overrides it right after in
        // onScanResultsReady.
        private void applyScanResults(List<ScanResult> scanResults, ConnectionScanResultsListener connectionScanResultsListener) {
            matchedResult = connectionScanResultsListener.onConnectWithScanResult(scanResults);
        }
    };

    @NonNull
    private final WifiStateCallback stateCallback = new WifiStateCallback() {
        @Override
        public void onWifiEnabled() {
            wifiLog(StringDecoder.decode(""));
            WifiNetworkUtils.unregisterReceiverSafely(context, wifiStateReceiver);

            OptionalValue.of(stateListener).ifPresent(listener -> listener.isSuccess(true));

            if (scanListener != null || password != null) {
                wifiLog(StringDecoder.decode(""));
                if (scanResults != null && configuredNetworks != null) {
                    if (connectCallback != null || connectListener != null) {
                        scanCallback.onScanResultsReady(false);
                        return;
                    } else {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (elapsedRealtime - lastScanTime < 30000L) {
                            scanCallback.onScanResultsReady(false);
                            return;
                        }
                    }
                }

                // If starting a scan fails, cached data is used when present; otherwise every
                // listener gets false or empty results, plus COULD_NOT_SCAN.
                boolean scanStarted = wifiManager.startScan();
                if (scanStarted) {
                    WifiNetworkUtils.registerReceiverSafely(context, wifiScanReceiver, new IntentFilter(StringDecoder.decode("")));
                } else {
                    if (scanResults != null && configuredNetworks != null) {
                        scanCallback.onScanResultsReady(false);
                    } else {
                        OptionalValue.of(scanListener).ifPresent(s -> s.onScanResults(new ArrayList<>(), new ArrayList<>()));
                        OptionalValue.of(connectListener).ifPresent(s -> s.onValue(false));
                        connectionCallback.errorConnect(ConnectionErrorCode.COULD_NOT_SCAN);
                        wifiLog(StringDecoder.decode(""));
                    }
                }
            }

        }

        @Override
        public void onWifiDisabled() {
        }
    };


    @NonNull
    private final WifiConnectionCallback connectionCallback = new WifiConnectionCallback() {
        @Override
        public void successfulConnect() {
            wifiLog(StringDecoder.decode(""));
            WifiNetworkUtils.unregisterReceiverSafely(context, wifiConnectionReceiver);
            timeoutHandler.stopTimeout();
            OptionalValue.of(connectCallback).ifPresent(callback -> callback.success());
        }

        @Override
        public void errorConnect(@NonNull ConnectionErrorCode connectionErrorCode) {
            WifiNetworkUtils.unregisterReceiverSafely(context, wifiConnectionReceiver);
            timeoutHandler.stopTimeout();
            if (DeviceVersionUtils.isModernApi()) {
                DisconnectCallbackHolder.getInstance().disconnect();
            }
            WifiNetworkUtils.disableAllNetworks(wifiManager);
            OptionalValue.of(connectCallback).ifPresent(callback -> {
                callback.failed(connectionErrorCode);
                wifiLog(StringDecoder.decode("") + connectionErrorCode);
            });
        }
    };
}
