package risk.control.sensor.gyro;

import android.content.Context;

/**
 * Stand-in for the risk-control SDK module risk.control.sensor (not served): records whether the gyroscope check flagged the device.
 */
public class RiskStateRecorder {
    private final Context context;

    public RiskStateRecorder(Context context) {
        this.context = context;
    }

    public void record(Boolean flagged) {
        context.getSharedPreferences("risk_gyro_state", Context.MODE_PRIVATE).edit()
                .putBoolean("flagged", Boolean.TRUE.equals(flagged)).apply();
    }
}
