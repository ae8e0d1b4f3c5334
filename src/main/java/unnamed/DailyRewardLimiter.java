/*
 * Records, per day of month, which keys most recently reported a target status, and answers
 * sendEvent with 5 on a percent chance when a claimed key asks with an allowed id, otherwise 0.
 * configure must run first, since both entry points return at once while enabled is false. Each
 * entry point calls checkDayRollover before touching claimedKeys, so recorded keys last only until
 * the day of month changes. reportEvent fills and empties the set, and sendEvent only reads it.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyRewardLimiter implements AdRequestLimiter {
    private final int targetType = 20001;
    private final String targetTag = StringDecoder.decode("");

    private List<String> allowedIds;
    private int chancePercent;
    /**
     * -1 means no day seen yet, so the first check only records today and clears nothing.
     */
    private int dayOfMonth = -1;
    private Set<String> claimedKeys = new HashSet<>();
    private boolean enabled = false;

    public void configure(int chance, List<String> ids) {
        this.chancePercent = chance;
        this.allowedIds = ids;
        // A null or empty id list leaves enabled false, which turns every later report and send
        // into a no-op.
        this.enabled = ids != null && ids.size() > 0;
        StatsLogger.getInstance().log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + chance +
                        StringDecoder.decode("") + (ids != null ? ids.toString() :
                        StringDecoder.decode("")) +
                        StringDecoder.decode("") + StringDecoder.decode(enabled ? "" : "") +
                        StringDecoder.decode("")
        );
    }

    private String normalizeKey(String key) {
        return key;
    }

    // 日期变化时清空当天记录
    private void checkDayRollover() {
        // Only the day of month is compared, e.g. stored 5 and today 6 clears all keys and stores
        // 6.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (dayOfMonth == -1) dayOfMonth = today;
        else if (dayOfMonth != today) {
            claimedKeys.clear();
            dayOfMonth = today;
        }
    }

    @Override
    public void reportEvent(String excluded, String preStatus, String type, int status, String tag) {
        if (!enabled) {
            return;
        }
        // Only events whose type equals the decoded constant are counted; others leave the set
        // untouched.
        if (!StringDecoder.decode("").equals(type)) {
            return;
        }
        checkDayRollover();
        // Status 20001 with the matching tag adds the key, and any other report for that key
        // removes it, so the latest report decides whether the key counts as claimed.
        if (status == targetType && targetTag.equals(tag)) {
            // Set.add returns false for a key already present, so repeat reports log only once.
            if (claimedKeys.add(normalizeKey(preStatus))) {
                StatsLogger.getInstance().log(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + preStatus +
                                "   " + excluded
                );
            }
        } else {
            if (claimedKeys.remove(normalizeKey(preStatus))) {
                StatsLogger.getInstance().log(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + preStatus +
                                "   " + excluded +
                                status + "  " + tag
                );
            }
        }
    }

    @Override
    public void reportError(String preStatus, String excluded, String postStatus) {
    }

    @Override
    public int sendEvent(String preStatus, String status,
                         String excluded, boolean type, boolean tag) {
        if (!enabled) {
            return 0;
        }
        if (!StringDecoder.decode("").equals(status)) {
            return 0;
        }
        // Either flag being true returns 0 before the day check or the draw.
        if (type || tag) {
            return 0;
        }
        // excluded must be non-empty and listed in allowedIds, or no chance is rolled.
        if (TextUtils.isEmpty(excluded) || allowedIds == null || !allowedIds.contains(excluded)) {
            return 0;
        }

        checkDayRollover();
        if (claimedKeys.contains(normalizeKey(preStatus))) {
            // nextInt(100) yields 0 to 99, so chancePercent 30 returns 5 on 30 of 100 values; 0
            // never does and 100 always does.
            if (new Random().nextInt(100) < chancePercent) {
                StatsLogger.getInstance().log(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + preStatus);
                return 5;
            } else {
                StatsLogger.getInstance().log(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + preStatus
                );
            }
        }
        // Reached for keys not claimed today and for lost draws.
        return 0;
    }
}
