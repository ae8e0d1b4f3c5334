/*
 * Tracks the current network and, on mobile data, how much of a monthly allowance remains,
 * reporting a label, network name, formatted amount and flag to the reporter callback when one is
 * set. start registers a usage listener, computes once, then registers a network-state receiver
 * that recomputes on each change; stop unregisters that receiver. On Wi-Fi from Android O, reading
 * the network name needs a runtime permission, requested through a guide screen guarded by the
 * check flag and PermissionRequestRecord. The allowance and reset day are read from MMKV storage,
 * and usage since the last reset day comes from NetworkStatsManager through NetworkStatsHelper.
 */
package unnamed;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.permissionx.guolindev.PermissionX;
import com.quavafen.charge.module.networkDataUsage.NetworkStateReceiver;
import com.quavafen.charge.module.networkDataUsage.NetworkUsageListener;
import com.quavafen.stepaward.base.utils.ToastUtils;
import com.quavafen.stepaward.base.utils.WifiNameUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class DataUsageMonitor {
    private static DataUsageMonitor instance;
    private final String mobileLabel = StringDecoder.decode("");
    private final String wifiLabel = StringDecoder.decode("");
    private Context context;
    private DataUsageCallback reporter;
    /**
     * True while a Wi-Fi permission request is pending, so that later updates return early instead
     * of opening a second request; refreshWifiName clears it, as does a refused request.
     */
    private boolean check;

    private DataUsageMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context is only used when the instance is first created.
     */
    public static DataUsageMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (DataUsageMonitor.class) {
                if (instance == null) {
                    instance = new DataUsageMonitor(context);
                }
            }
        }
        return instance;
    }

    private void onNetworkChanged(FragmentActivity fragmentActivity) {
        updateDataUsage(fragmentActivity);
    }

    /**
     * The grant result is not checked, so the request is recorded, the callback runs and
     * monitoring starts whether or not permission was given.
     */
    private void handleWifiPermissionResult(WifiCallback wifiCallback, FragmentActivity fragmentActivity, boolean z, List list, List list2) {
        PermissionRequestRecord.recordRequest(StringDecoder.decode(""));
        wifiCallback.onFinished();
        start(fragmentActivity);
    }

    private void registerUsageListener(FragmentActivity fragmentActivity) {
        NetworkStatsRegistry.getInstance(context).addListener(new NetworkUsageListener() {
        });

    }

    private void updateDataUsage(FragmentActivity fragmentActivity) {
        String label = StringDecoder.decode("");
        // A one-element array lets the permission lambda assign the name, since a lambda can only
        // capture effectively final locals.
        String[] ssid = {""};

        // When there is no connection, the label keeps its initial decoded value and the name
        // stays "".
        if (NetworkUtils.isConnected()) {
            if (NetworkUtils.isWifiConnected()) {
                label = StringDecoder.decode("");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int permissionState = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
                    if (permissionState != PackageManager.PERMISSION_GRANTED) {
                        // Returning here skips the report while a request is still pending.
                        if (check) {
                            return;
                        }
                        check = true;
                        if (PermissionRequestRecord.canRequest(StringDecoder.decode(""))) {
                            PermissionGuideActivity.requestPermission(fragmentActivity,
                                    StringDecoder.decode(""),
                                    (allGranted, grantedList, deniedList) -> {
                                        refreshWifiName(ssid, allGranted, grantedList, deniedList);
                                    },
                                    StringDecoder.decode(""));
                        } else {
                            // Cleared so that a later update can try again.
                            check = false;
                            ToastUtils.showToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
                        }
                    } else {
                        ssid[0] = WifiNameUtils.getWifiSsid(context);
                    }
                } else {
                    String ssid1 = WifiNameUtils.getWifiSsid(context);
                    ssid[0] = ssid1;
                }
            } else {
                label = StringDecoder.decode("");
                NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
                // On cellular, the name of the network type's enum constant is used as the network
                // name.
                ssid[0] = networkType.name();
            }
        }

        if (reporter != null) {
            // Only labels that contain a decoded marker get the allowance calculation; all others
            // report an empty amount.
            if (label.contains(StringDecoder.decode(""))) {
                float mobileMonitorValue = MmkvStore.getFloatValue(StringDecoder.decode(""), 0);
                int dataResetDay = MmkvStore.getInt(StringDecoder.decode(""), 0);

                // 设置了流量重置日
                if (dataResetDay > 0 && dataResetDay < 32) {
                    long residualNetworkFlow;
                    long total;
                    Calendar now = Calendar.getInstance();
                    int day = now.get(Calendar.DATE);
                    // 获取上一个流量重置日
                    now.set(Calendar.DATE, dataResetDay);
                    now.set(Calendar.HOUR_OF_DAY, 0);
                    now.set(Calendar.MINUTE, 0);
                    now.set(Calendar.SECOND, 0);
                    if (day < dataResetDay) {
                        now.set(Calendar.MONTH, now.get(Calendar.MONTH) - 1);
                    }
                    long beginTime = now.getTimeInMillis();
                    // Below Android M the used amount is 0, so the whole allowance counts as
                    // remaining.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        NetworkStatsManager nsm = (NetworkStatsManager) context.getSystemService(StringDecoder.decode(""));
                        NetworkStatsHelper networkStatsHelper = NetworkStatsHelper.of(nsm);
                        total = networkStatsHelper.getUsageSince(context, beginTime);
                    } else {
                        total = 0;
                    }

                    float addition = MmkvStore.getFloatValue(StringDecoder.decode(""), 0);
                    // The stored values are in gigabytes and are scaled to bytes by 1024³, so 2
                    // becomes 2147483648.
                    addition = addition != 0 ? MmkvStore.getFloat(StringDecoder.decode("")) * 1024 * 1024 * 1024 : 0; // 单位换算成 byte

                    mobileMonitorValue = mobileMonitorValue * 1024 * 1024 * 1024;// 单位换算成 byte
                    BigDecimal monitorValue = new BigDecimal(mobileMonitorValue);

                    // For example, a 10 GB allowance with 3 GB used and an addition of 1 GB leaves
                    // 6 GB in bytes; a negative result means the allowance is exceeded.
                    residualNetworkFlow = (long) (monitorValue.longValue() - total - addition); // 计算得出剩余的流量

                    boolean isSurplus = residualNetworkFlow < 0;
                    // The absolute value is formatted, and its two parts are appended in order
                    // below, after the decoded prefix when over the limit.
                    String[] sizeAction = FileSizeFormatter.format(Math.abs(residualNetworkFlow), 1);
                    mobileMonitorValue = MmkvStore.getFloatValue(StringDecoder.decode(""), 0);
                    monitorValue = new BigDecimal(mobileMonitorValue * 1024 * 1024 * 1024);// 单位换算成 byte
                    long trafficMonitor = monitorValue.longValue();
                    StringBuilder nameBuilder = new StringBuilder();
                    if (isSurplus) {
                        nameBuilder.append(StringDecoder.decode(""));
                    }
                    nameBuilder.append(sizeAction[0]).append(sizeAction[1]);
                    // The flag is true whenever the remaining amount is below the full allowance,
                    // so 6 GB of 10 GB gives true.
                    reporter.report(label, ssid[0], nameBuilder.toString(), residualNetworkFlow < trafficMonitor);
                } else {
                    // With no valid reset day, a decoded placeholder and false are reported.
                    reporter.report(label, ssid[0], StringDecoder.decode(""), false);
                }
            } else {
                reporter.report(label, ssid[0], "", false);
            }
        }
    }

    /**
     * Computes once now, then again on each network change reported by the receiver.
     */
    private void startMonitoring(FragmentActivity fragmentActivity) {
        updateDataUsage(fragmentActivity);
        NetworkStateReceiver.register(context, () -> {
            onNetworkChanged(fragmentActivity);
        });
    }

    private void refreshWifiName(String[] ssid, boolean allGranted, List grantedList, List deniedList) {
        PermissionRequestRecord.recordRequest(StringDecoder.decode(""));
        String ssid1 = WifiNameUtils.getWifiSsid(context);
        ssid[0] = ssid1;
        check = false;
    }

    public void start(FragmentActivity fragmentActivity) {
        setup();
        registerUsageListener(fragmentActivity);
        startMonitoring(fragmentActivity);
    }

    public void stop() {
        NetworkStateReceiver.unregister(context);
    }

    /**
     * If permission is already granted, the callback runs at once without starting monitoring;
     * only the request path goes on to start().
     */
    public void checkPermissionAndRun(FragmentActivity fragmentActivity, WifiCallback wifiCallback) {
        boolean hasPermission = PermissionX.isGranted(ActivityUtils.getTopActivity(), StringDecoder.decode(""));
        if (hasPermission) {
            wifiCallback.onFinished();
        } else if (PermissionRequestRecord.canRequest(StringDecoder.decode(""))) {
            PermissionGuideActivity.requestPermission(fragmentActivity,
                    StringDecoder.decode(""),
                    (allGranted, grantedList, deniedList) -> {
                        handleWifiPermissionResult(wifiCallback, fragmentActivity, allGranted, grantedList, deniedList);
                    },
                    StringDecoder.decode(""));
        } else {
            check = false;
            ToastUtils.showToast(CommonApp.getInstance().getContext(), StringDecoder.decode(""));
        }
    }

    private void setup() {

    }
}
