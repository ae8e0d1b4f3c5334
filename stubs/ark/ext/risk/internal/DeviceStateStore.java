package ark.ext.risk.internal;

import android.content.Context;

/**
 * Stand-in for the risk-control SDK module ark.ext.risk (not served): whether the device-state lookup has been done.
 */
public class DeviceStateStore {
    private final Context context;

    public DeviceStateStore(Context context) {
        this.context = context;
    }

    public void setFlag(Boolean flag) {
        context.getSharedPreferences("risk_device_state", Context.MODE_PRIVATE).edit()
                .putBoolean("flag", Boolean.TRUE.equals(flag)).apply();
    }
}
