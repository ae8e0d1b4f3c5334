package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/**
 * Shake detection, switched on as CommandRouter's command does (setActive(true)). It looks the sensor
 * and vibrator services up by hidden names, gets none, and so listens to no accelerometer, even on a
 * phone that has one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    @Test
    public void switchedOnItStopsAtTheHiddenSensorServiceName() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeDetector.setActive(true);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
