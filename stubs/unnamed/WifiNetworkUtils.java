/* Stand-in for part of the WifiUtils library (thanosfisherman), which WifiConnector copies: not served. */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WpsInfo;
import android.os.Build;

import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.WifiConnectionCallback;
import com.xm.wifi.thanosfisherman.wifiutils.wifiConnect.DisconnectCallbackHolder;

import java.util.List;

/** Finds networks in scan results, connects to one, and registers receivers without throwing. */
@SuppressWarnings("deprecation")
public final class WifiNetworkUtils {
    private WifiNetworkUtils() {
    }

    public static boolean disconnectWifi(WifiManager wifiManager) {
        return wifiManager.disconnect();
    }

    public static void registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (Exception ignored) {
            // a receiver that cannot be registered just hears nothing
        }
    }

    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
            // it was not registered
        }
    }

    public static ScanResult findByBssid(String bssid, List<ScanResult> results) {
        return findBySsidAndBssid(null, bssid, results);
    }

    public static ScanResult findBySsid(String ssid, List<ScanResult> results) {
        return findBySsidAndBssid(ssid, null, results);
    }

    public static ScanResult findBySsidAndBssid(String ssid, String bssid, List<ScanResult> results) {
        if (results == null) {
            return null;
        }
        for (ScanResult result : results) {
            if ((ssid == null || ssid.equals(result.SSID)) && (bssid == null || bssid.equalsIgnoreCase(result.BSSID))) {
                return result;
            }
        }
        return null;
    }

    public static boolean isConnectedTo(WifiManager wifiManager, ScanResult target) {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && target.BSSID != null && target.BSSID.equalsIgnoreCase(info.getBSSID())
                && info.getSupplicantState() == SupplicantState.COMPLETED;
    }

    public static void startWpsConnection(WifiManager wifiManager, DelayedTaskScheduler scheduler, ScanResult target,
                                          String pin, long timeoutMillis, WpsResultListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            listener.onValue(false);
            return;
        }
        WpsInfo info = new WpsInfo();
        info.setup = WpsInfo.KEYPAD;
        info.BSSID = target.BSSID;
        info.pin = pin;
        Runnable timeout = () -> {
            wifiManager.cancelWps(null);
            listener.onValue(false);
        };
        scheduler.postTask(timeout, timeoutMillis);
        wifiManager.startWps(info, new WifiManager.WpsCallback() {
            @Override
            public void onStarted(String pin) {
            }

            @Override
            public void onSucceeded() {
                scheduler.removeTask(timeout);
                listener.onValue(true);
            }

            @Override
            public void onFailed(int reason) {
                scheduler.removeTask(timeout);
                listener.onValue(false);
            }
        });
    }

    public static boolean connectIfReady(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager,
                                         DelayedTaskScheduler scheduler, ScanResult target, String password,
                                         WifiConnectionCallback callback) {
        boolean open = !target.capabilities.contains("WPA") && !target.capabilities.contains("WEP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder()
                    .setSsid(target.SSID).setBssid(MacAddress.fromString(target.BSSID));
            if (!open) {
                specifier.setWpa2Passphrase(password);
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    connectivityManager.bindProcessToNetwork(network);
                    callback.successfulConnect();
                }

                @Override
                public void onUnavailable() {
                    callback.errorConnect(ConnectionErrorCode.COULD_NOT_CONNECT);
                }
            };
            DisconnectCallbackHolder.getInstance().hold(connectivityManager, networkCallback);
            connectivityManager.requestNetwork(request, networkCallback);
            return true;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + target.SSID + "\"";
        config.BSSID = target.BSSID;
        if (open) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int id = wifiManager.addNetwork(config);
        return id != -1 && wifiManager.enableNetwork(id, true) && wifiManager.reconnect();
    }

    public static void disableAllNetworks(WifiManager wifiManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        if (networks != null) {
            for (WifiConfiguration network : networks) {
                wifiManager.disableNetwork(network.networkId);
            }
        }
    }
}
