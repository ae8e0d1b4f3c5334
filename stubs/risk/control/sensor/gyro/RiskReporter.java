package risk.control.sensor.gyro;

import android.content.Context;

import ark.ext.risk.internal.DeviceReporter;

/**
 * Stand-in for the risk-control SDK module risk.control.sensor (not served): the gyroscope risk report, the same report as the
 * device-state one.
 */
public class RiskReporter extends DeviceReporter {

    public RiskReporter(Context context) {
        super(context);
    }
}
