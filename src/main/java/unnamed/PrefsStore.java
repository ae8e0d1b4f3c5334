/*
 * Schedules tasks by id on a main-looper Handler, so every listener runs on the main thread. tasks
 * maps each id to its pending runnable so that cancel can find it. The stored last-run time
 * decides the first wait after a restart.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * 定时任务：按 id 延时执行、可周期重复；上次执行时间记在同名 SharedPreferences 中，重启后只等剩下的周期
 */
public class PrefsStore {
    public interface TaskListener {
        void onExecute(int id);
    }

    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> tasks = new SparseArray<>();

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void schedule(int id, long delay, long period, boolean repeat, TaskListener listener) {
        // Cancelling first keeps at most one pending runnable per id, so rescheduling replaces the
        // old task.
        cancel(id);
        String key = String.valueOf(id);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The time is saved before the listener runs, so a run that throws still counts as
                // done.
                prefs.edit().putLong(key, System.currentTimeMillis()).apply();
                listener.onExecute(id);
                if (repeat) {
                    handler.postDelayed(this, period);
                } else {
                    tasks.remove(id);
                }
            }
        };
        tasks.put(id, task);
        long last = prefs.getLong(key, 0);
        // The very first run waits delay; later it waits whatever is left of period since the
        // saved time, never less than 0. For example, with period 60000 and the last run 45000 ms
        // ago, it waits 15000.
        handler.postDelayed(task, last == 0 ? delay : Math.max(0, last + period - System.currentTimeMillis()));
    }

    public void cancel(int id) {
        Runnable task = tasks.get(id);
        if (task != null) {
            handler.removeCallbacks(task);
            tasks.remove(id);
        }
    }
}
