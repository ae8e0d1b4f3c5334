package ark.ext.risk.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the risk-control SDK module ark.ext.risk (not served): the device-state report. The SDK sends it to its own
 * server, which is not here; the stand-in keeps the last report on the device.
 */
public class DeviceReporter {
    private final SharedPreferences prefs;

    public DeviceReporter(Context context) {
        prefs = context.getSharedPreferences("risk_device_report", Context.MODE_PRIVATE);
    }

    public void report(Boolean ipChanged, String data, Boolean reportIp, Boolean gyroError,
                       Boolean virtualApp, Boolean riskEvent, Object extra1, Object extra2) {
        prefs.edit()
                .putString("last", ipChanged + "," + data + "," + reportIp + "," + gyroError + ","
                        + virtualApp + "," + riskEvent + "," + extra1 + "," + extra2)
                .apply();
    }
}
