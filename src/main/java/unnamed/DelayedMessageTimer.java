/*
 * Sends an empty Handler message after a delay. It keeps one java.util.Timer per handler and
 * message code in a static map, so a later schedule for the same pair cancels the earlier pending
 * one, and cancel stops it early. Each timer runs a single task on its own background thread and
 * cancels itself after sending.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 延迟发送message 工具类
 *
 * @ClassName DelayedMessageTimer
 */
public class DelayedMessageTimer {
    static class TimerKey {
        public Handler handler;
        public int what;

        public TimerKey(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TimerKey)) return false;
            TimerKey other = (TimerKey) o;
            // Handlers are compared with ==, so two keys match only for the same Handler object
            // and the same message code.
            return handler == other.handler && what == other.what;
        }

        @Override
        public int hashCode() {
            // For example, a handler hash of 10 and what 2 give 10 * 31 + 2 = 312; a null handler
            // counts as 0.
            return (handler == null ? 0 : handler.hashCode()) * 31 + what;
        }
    }

    private static Map<TimerKey, Timer> timers = new HashMap<>();

    /**
     * 延迟发送一个Handler 消息
     *
     * @param handler Handler
     * @param what    int
     * @param delay   延迟时长（毫秒）
     */
    public static void schedule(Handler handler, int what, long delay) {
        Timer timer= new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(what);
                }
                // Cancelling after the single send ends the timer's thread; the map entry stays
                // until a later schedule or cancel for the same key.
                timer.cancel();
            }
        }, delay);
        TimerKey key= new TimerKey(handler, what);
        // put returns the timer stored under an equal key, and that timer is cancelled so only the
        // newest delay fires.
        Timer replaced = timers.put(key, timer);
        if (replaced != null) {
            replaced.cancel();
        }
    }

    /**
     * 取消发送一个Handler 消息
     *
     * @param handler Handler
     * @param what    int
     */
    public static void cancel(Handler handler, int what) {
        // Returns before touching the map, so entries scheduled with a null handler are never
        // removed here.
        if (handler == null) {
            return;
        }
        TimerKey key = new TimerKey(handler, what);
        Timer timer = timers.get(key);
        if (timer != null) {
            timer.cancel();
        }
        timers.remove(key);
    }
}
