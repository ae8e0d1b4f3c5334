/*
 * Sends one SensorsTracker event whose JSON payload carries the timestamp and count given at
 * construction. run skips the report when the timestamp is negative.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorEventTask implements Runnable {


    private final long timestamp;
    private final int count;

    public SensorEventTask(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public void run() {
        // Zero still reports; only negative timestamps are skipped.
        if (timestamp >= 0) {
            reportEvent();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void reportEvent() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Both values go into the payload under fixed keys. A JSONException only prints its
            // stack trace, and the event is then not sent.
            jsonObject.put(StringDecoder.decode(""), timestamp);
            jsonObject.put(StringDecoder.decode(""), count);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + timestamp + StringDecoder.decode("") + count;
            SensorsTracker.getInstance()
                    .track(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
