/*
 * Detects shaking from the accelerometer and answers each shake with a log line, a statistics
 * event and a vibration. One lazily created instance holds the sensor manager, listener and
 * vibrator, all taken from the application context. setActive keeps a reference count, so the
 * listener is registered on the first activation and unregistered when the count falls back to
 * zero. Readings are sampled at most once per 100 ms. A shake counts when the estimated speed
 * reaches the static threshold and at least 1500 ms have passed since the last accepted shake.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 摇一摇判断
 */
public class ShakeDetector {

    /**
     * Starts at 0, so the first shake always passes the 1500 ms gap check.
     */
    private static long lastShakeTime = 0;
    private final static String tag = StringDecoder.decode("");
    private static ShakeDetector instance = null;
    /**
     * Checked by start and stop so that repeated calls neither register twice nor unregister
     * twice.
     */
    private static boolean listening = false;

    /**
     * Number of setActive(true) calls not yet balanced by setActive(false).
     */
    private static int listenerRefCount = 0;

    /**
     * Creates the instance on the first call using the application context from Utils; later calls
     * do nothing.
     */
    public static void init() {
        if (instance == null) {
            instance = new ShakeDetector(Utils.getApp());
        }
    }

    /**
     * Values of zero or less are ignored and the previous threshold stays (1500 by default). The
     * listener reads this static field on every reading, so a change applies from the next one.
     */
    public static void setShakeThreshold(int shakeThreshold) {
        if (shakeThreshold > 0) {
            ShakeDetector.shakeThreshold = shakeThreshold;
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void setActive(boolean isActive) {
        if (instance == null) {
            init();
        }

        //保持监听器引用次数
        if (isActive) {
            // Only the step from 0 to 1 registers. For example, two activations give a count of 2
            // with one registration, and one deactivation then leaves it listening at 1.
            if (listenerRefCount == 0) {
                instance.startListening();
            }
            listenerRefCount++;
            LaunchLogger.log(tag, StringDecoder.decode("") + listenerRefCount);
        } else {
            // Extra deactivations at zero are ignored, so the count never goes negative.
            if (listenerRefCount > 0) {
                listenerRefCount--;
                if (listenerRefCount == 0) {
                    instance.stopListening();
                }
                LaunchLogger.log(tag, StringDecoder.decode("") + listenerRefCount);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    private SensorManager sensorManager;

    /**
     * Minimum value of the speed computed in onSensorChanged that counts as a shake.
     */
    private static int shakeThreshold = 1500;

    private final Vibrator vibrator;

    /**
     * Time of the last reading that passed the 100 ms check. It starts at 0, so the first
     * reading's diffTime is the whole clock value and its speed comes out near zero.
     */
    private long lastSensorTime;

    /**
     * Previous accepted reading on each axis, 0 before the first one.
     */
    private float lastX, lastY, lastZ;

    private ShakeDetector(Context context) {
        initSensor(context);
        // Can be null when the service lookup returns none; vibrate checks for that.
        vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
    }

    private SensorEventListener sensorListener;

    private void initSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));

        sensorListener = new SensorEventListener() {

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                long diffTime = currentTime - lastSensorTime;
                // Readings within 100 ms of the last accepted one are dropped without updating the
                // stored values, so every delta spans at least 100 ms.
                if (diffTime < 100) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                lastSensorTime = currentTime;

                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;

                // Stored before the threshold test, so each delta compares against the previous
                // accepted reading, whether or not that reading was a shake.
                lastX = x;
                lastY = y;
                lastZ = z;

                // Change per millisecond, scaled by 10000. For example, a delta vector of length
                // 15 over 100 ms gives 15 / 100 * 10000 = 1500, exactly the default threshold.
                double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                    / diffTime * 10000;

                if (speed >= shakeThreshold) {
                    long now=System.currentTimeMillis();
                    // A shake within 1500 ms of the last accepted one is ignored without moving
                    // lastShakeTime, so continuous shaking fires at most once per 1500 ms.
                    if (now - lastShakeTime< 1500) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }

                    LaunchLogger.log(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    StatisticsReporter.reportEvent(StringDecoder.decode(""),
                            StringDecoder.decode(""));

                    vibrate();

                    // Set only after a shake is handled, so the gap is measured from the last
                    // accepted shake.
                    lastShakeTime = now;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
    }

    private void vibrate() {
        if (vibrator == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // API 26 and above plays a three-step waveform (75, 150 and 75 ms at amplitudes 64, 255
        // and 64, with -1 meaning no repeat); older devices get a single 300 ms pulse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(
                    new long[]{75, 150, 75},
                    new int[]{64, 255, 64},
                    -1)
            );
        } else {
            vibrator.vibrate(300);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void stopListening() {
        if (!listening) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (sensorListener != null && sensorManager != null) {
            listening = false;
            sensorManager.unregisterListener(sensorListener);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    private void startListening() {
        if (listening) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (sensorListener != null && sensorManager != null) {
            listening = true;
            // SENSOR_DELAY_UI sets the delivery rate, and the 100 ms check in the listener
            // throttles it further.
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
