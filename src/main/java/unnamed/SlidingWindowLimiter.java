/*
 * Limits sends for one screen. A category-action pair counts against the limit while it is pending
 * after reportError, and for windowSeconds after a matching reportEvent clears it. reportError
 * adds the pair's key, and reportEvent moves it into a queue stamped with elapsedRealtime.
 * sendEvent evicts old stamps and compares stamps plus pending keys with maxCount. Nothing applies
 * until configure sets both limits above zero.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Sliding window limiter that counts pending keys and recent entries
 * within a time window measured with the elapsed realtime clock.
 */
public class SlidingWindowLimiter implements AdRequestLimiter {

    /**
     * Keys reported by reportError and not yet cleared; as a Set, repeated errors for one pair
     * count once.
     */
    private Set pendingKeys;
    private boolean active;
    private int maxCount;
    private int windowSeconds;
    /**
     * elapsedRealtime stamps in the order offered, so the oldest sits at the head.
     */
    private LinkedList<Long> timestamps;

    public SlidingWindowLimiter() {
        this.windowSeconds = 0;
        this.maxCount = 0;
        this.pendingKeys = new HashSet();
        this.timestamps = new LinkedList<>();
        this.active = false;
    }

    private String buildKey(String category, String action) {
        // reportError and reportEvent both build keys here, so remove finds the key that add
        // stored.
        String key = category + StringDecoder.decode("") + action;
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return key;
    }

    /**
     * Evict timestamps that have exited the sliding window.
     */
    private void evictExpired() {
        Long oldest = timestamps.peekFirst();
        // Stops at the first stamp still inside the window, relying on time order. With
        // windowSeconds 60, a stamp 60000 ms old is removed and one 59999 ms old is kept.
        while (oldest != null && SystemClock.elapsedRealtime() - oldest >= windowSeconds * 1000) {
            timestamps.poll();
            oldest = timestamps.peekFirst();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportEvent(String category, String action, String label, int value, String screen) {
        if (!active) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String kfcScreen = StringDecoder.decode("");
        // The screen check here compares label, not the screen argument.
        if (!kfcScreen.equals(label)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String key = buildKey(category, action);
        // Only a pending key moves into the window; an event for a pair with no earlier error adds
        // nothing.
        if (pendingKeys.remove(key)) {
            long now = SystemClock.elapsedRealtime();
            timestamps.offer(now);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void reportError(String category, String action, String screen) {
        if (!active) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        String kfcScreen = StringDecoder.decode("");
        // Errors while inactive or for other screens are not recorded.
        if (!kfcScreen.equals(screen)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String key = buildKey(category, action);
        pendingKeys.add(key);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public int sendEvent(String category, String screen, String label, boolean immediate, boolean force) {
        // Inactive, other screens and immediate requests all return 0 without any limit check.
        if (!active) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return 0;
        }
        String kfcScreen = StringDecoder.decode("");
        if (!kfcScreen.equals(screen)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        if (immediate) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        evictExpired();
        // With maxCount 3, two in-window stamps and one pending key give 3, so the call returns 6.
        int total = timestamps.size() + pendingKeys.size();
        // Status text records the category and both counts for the log.
        StringBuffer status = new StringBuffer(StringDecoder.decode(""));
        status.append(category);
        status.append(StringDecoder.decode(""));
        status.append(timestamps.size());
        status.append(StringDecoder.decode(""));
        status.append(StringDecoder.decode(""));
        status.append(pendingKeys.size());
        status.append(StringDecoder.decode(""));

        if (total >= maxCount) {
            StringBuffer blockMsg = status.append(StringDecoder.decode(""));
            EventLogger.getInstance().log(StringDecoder.decode(""), blockMsg.toString());
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return 6;
        }
        EventLogger.getInstance().log(StringDecoder.decode(""), status.toString());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * A value of zero or below on either side disables the limiter. Stamps and pending keys
     * already collected are kept and apply again once it is re-enabled.
     */
    public void configure(int windowSec, int maxEvents) {
        this.windowSeconds = windowSec;
        this.maxCount = maxEvents;
        // With windowSec 30 and maxEvents 0, active becomes false and sendEvent returns 0 for
        // every call.
        this.active = windowSec > 0 && maxEvents > 0;
        String configMsg = StringDecoder.decode("")
                + windowSec + StringDecoder.decode("")
                + maxEvents + StringDecoder.decode("");
        configMsg += (active ? StringDecoder.decode("")
                : StringDecoder.decode(""));
        configMsg += StringDecoder.decode("");
        EventLogger.getInstance().log(StringDecoder.decode(""), configMsg);
        for (int i = 0; i < 10; i++) {

        }
    }
}
