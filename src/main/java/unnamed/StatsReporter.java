/*
 * Singleton that tracks one Sensors Analytics event carrying the two counts from PermissionStore.
 * It can also flush the Sensors queue on demand.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.test.rommatch.util.PermissionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键修复的结果上报（神策）：report 记下本轮的引导与修复次数，flush 立即发出。
 */
public final class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public void report() {
        // A JSONException from put is swallowed, and then no event is tracked at all.
        try {
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), new JSONObject()
                    .put(StringDecoder.decode(""), PermissionStore.getCount())
                    .put(StringDecoder.decode(""), PermissionStore.getRepairCount()));
        } catch (JSONException ignored) {
        }
    }

    public void flush() {
        // Asks the Sensors SDK to upload queued events now rather than on its own schedule.
        SensorsDataAPI.sharedInstance().flush();
    }
}
