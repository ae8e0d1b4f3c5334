/*
 * Sends a batch of Stat records to a StatDatabase as one JSON body built by SdkUtils, stamped with
 * the moment the task was created. A null or empty batch sends nothing, and so does a null body.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatReportTask {

    private final StatDatabase reporter;
    /**
     * Taken once from elapsedRealtime, which keeps counting during sleep, so every batch from one
     * task shares the same base time.
     */
    private final long startTime;

    StatReportTask(StatDatabase reporter) {
        this.reporter = reporter;
        this.startTime = SystemClock.elapsedRealtime();
    }

    void reportStats(List<Stat> stats) {
        if (stats == null || stats.isEmpty()) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject body = SdkUtils.buildStatsJson(stats, startTime);
        // buildStatsJson may return null; in that case the batch is dropped without a report.
        if (body == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        reporter.report(body);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
