package risk.control.sensor.gyro;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the risk-control SDK module risk.control.sensor (not served): sums the gyroscope's x rotation while registered
 * and tells the listener when the angle has moved more than a few degrees.
 */
public class GyroscopeMonitor implements SensorEventListener {
    private static final int THRESHOLD_DEGREES = 5;
    public WeakReference<Context> contextRef;
    public SensorManager sensorManager;
    private final AngleChangeListener listener;
    private long lastTimestamp;
    private double angleX;
    private int changes;

    private GyroscopeMonitor(Context context, AngleChangeListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public static GyroscopeMonitor create(Context context, AngleChangeListener listener) {
        return new GyroscopeMonitor(context, listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        if (lastTimestamp != 0) {
            angleX += Math.toDegrees(event.values[0] * (event.timestamp - lastTimestamp) / 1e9);
            if (Math.abs(angleX) > THRESHOLD_DEGREES) {
                changes++;
                listener.onAngleXChanged(THRESHOLD_DEGREES, (int) angleX, changes);
                angleX = 0;
            }
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
