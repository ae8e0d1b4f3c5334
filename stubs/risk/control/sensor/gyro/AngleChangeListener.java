package risk.control.sensor.gyro;

/**
 * Stand-in for the risk-control SDK module risk.control.sensor (not served): told when the device's x-angle changes past the threshold.
 */
public interface AngleChangeListener {

    void onAngleXChanged(int staticThreshold, int wholeOffsetX, int totalSensitive);
}
