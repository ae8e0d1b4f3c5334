/*
 * Delivers one empty message to a Handler after a delay, using a separate java.util.Timer for each
 * pair of handler and message code. The static map remembers the timer per pair, so cancel can
 * stop it before it fires and a second schedule for the same pair replaces the first. Each timer
 * cancels itself once its task has run, which ends its background thread.
 */
package com.xm.wifi.speedtest.speed.interf;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MessageTimer {
    /**
     * Shared by all callers and keyed by handler identity plus message code; entries are removed
     * only by cancel or replaced by a later schedule.
     */
    private static Map<Key, Timer> timers = new HashMap<>();

    public static void schedule(final Handler handler, final int msg, long delay) {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(msg);
                }
                timer.cancel();
            }
        };

        timer.schedule(task, delay);

        Key key = new Key(handler, msg);
        // put returns the timer already stored under an equal key, and cancelling it means only
        // the newest delay for that pair can fire.
        Timer replaced = timers.put(key, timer);
        if (replaced != null) {
            replaced.cancel();
        }
    }

    public static void cancel(Handler handler, int msg) {
        if (handler != null) {
            Key key = new Key(handler, msg);
            Timer timer = timers.get(key);
            if (timer != null) {
                timer.cancel();
            }
            timers.remove(key);
        }
    }

    static class Key {
        public Handler handler;
        public int what;

        public Key(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        // Keys are compared by handler identity and message code so a new Key finds the stored timer
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Key)) {
                return false;
            }
            Key other = (Key) o;
            return handler == other.handler && what == other.what;
        }

        @Override
        public int hashCode() {
            // Uses the identity hash so that equal keys, whose handlers are compared with ==,
            // always land in the same bucket.
            return 31 * System.identityHashCode(handler) + what;
        }
    }
}
