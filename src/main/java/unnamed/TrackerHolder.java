/*
 * Lazy singleton whose only action is to mark today in DayStamp when it is told the day changed.
 */
package unnamed;

import android.content.Context;

/**
 * 统计的按日状态：新的一天到来时记下当天
 */
public class TrackerHolder {
    private static volatile TrackerHolder instance;

    private TrackerHolder(Context context) {
    }

    /**
     * The context matters only on the first call. Later calls ignore it and return the same
     * instance.
     */
    public static TrackerHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (TrackerHolder.class) {
                if (instance == null) {
                    instance = new TrackerHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void onDayChanged() {
        DayStamp.markToday();
    }
}
