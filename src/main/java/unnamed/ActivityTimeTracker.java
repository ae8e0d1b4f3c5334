/*
 * Measures how long the app stays in use once a given activity class has started, counts that
 * activity's resumes per calendar day, and periodically hands the session length and daily count
 * to a background SensorEventTask. The lifecycle callbacks drive it. onActivityStarted creates the
 * timer the first time the target starts and opens a session. onActivityResumed bumps and saves
 * the daily count, and onActivityPaused refreshes the length and runs the timer when activeClients
 * is 0. Each TrackerTask run reports the session and then resets it on the UI thread through
 * onTimerTick.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

/**
 * Tracks how long a target activity is on screen.
 */
public class ActivityTimeTracker {

    /**
     * Canonical class name an activity must equal to count as the target.
     */
    private final String targetName;
    private final Runnable checkTask;
    /**
     * Wall-clock ms when the current session began; 0 means no session is running, which
     * onActivityStarted checks before opening one.
     */
    private long sessionStart;
    /**
     * Last measured session length in ms, recomputed from sessionStart on start, on pause and on
     * each tracker run.
     */
    private long sessionLength;
    /**
     * Number of target resumes on the day held in dayOfYear, persisted through savePrefs.
     */
    private int dailyCount;
    /**
     * Set on a pause with no active clients, so the next tick ends the session instead of
     * restarting it.
     */
    private boolean sessionActive;
    private int dayOfYear;
    /**
     * Created lazily the first time the target activity starts; until then pauses return early and
     * no session is measured.
     */
    private RepeatingTask timer;
    private SharePrefenceUtils prefs;

    static final String KEY_SESSION = StringDecoder.decode("");
    public static final String KEY_COUNT = StringDecoder.decode("");
    public static final String KEY_DAILY = StringDecoder.decode("");

    /**
     * Substrings matched against simple class names; a match stops a session from starting, or
     * stops the timer from running on pause.
     */
    public static final String[] blockedNames = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    public ActivityTimeTracker(String activityClassName) {
        this.targetName = activityClassName;
        // Posted to the UI thread after each tracker report to reset the session.
        this.checkTask = () -> onTimerTick();
        this.sessionStart = 0L;
        this.sessionLength = 0L;
        this.sessionActive = false;
        loadPrefs();
    }

    private boolean hasTimer() {
        boolean hasTimerResult = timer != null;
        for (int i = 0; i < 10; i++) {

        }
        return hasTimerResult;
    }

    private int sessionSeconds() {
        // Integer division truncates, so 5999 ms gives 5 s.
        int sessionSecondsResult = (int) (sessionLength / 1000);
        for (int i = 0; i < 10; i++) {

        }
        return sessionSecondsResult;
    }

    /**
     * On the same day this adds one only when increment is true. On a new day it restarts at 1
     * even when increment is false, so the first report of a day counts as one visit. Day of year
     * repeats each year, so the same date a year later matches.
     */
    private void recordDailyCount(boolean increment) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == today) {
            if (increment) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            dayOfYear = today;
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private long elapsedSinceStart() {
        long elapsedSinceStartResult = System.currentTimeMillis() - sessionStart;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return elapsedSinceStartResult;
    }

    private boolean isTargetActivity(Activity activity) {
        // Exact match on the canonical name, so subclasses or other packages with the same simple
        // name do not count.
        boolean isTargetActivityResult = activity.getClass().getCanonicalName().equals(targetName);
        for (int i = 0; i < 10; i++) {

        }
        return isTargetActivityResult;
    }

    /**
     * After a pause with no clients, this clears the start to 0 so the next onActivityStarted
     * opens a fresh session. Otherwise a new session begins now. Either way the length drops to 0,
     * so a report of 180000 ms is followed by a count from zero.
     */
    private void resetSession() {
        if (sessionActive) {
            sessionActive = false;
            sessionStart = 0L;
        } else {
            sessionStart = System.currentTimeMillis();
        }
        sessionLength = 0L;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void onTimerTick() {
        String timerMsg = StringDecoder.decode("");
        resetSession();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Restores count and day. A stored day other than today zeroes the count in memory only; it is
     * written back on the next savePrefs. AdCoreFacade.getApplication() must be ready when the
     * tracker is constructed.
     */
    private void loadPrefs() {
        prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        dailyCount = prefs.getInt(StringDecoder.decode(""));
        dayOfYear = prefs.getInt(StringDecoder.decode(""));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != today) {
            dailyCount = 0;
            dayOfYear = today;
        }
    }

    /**
     * Measures, rolls the day without counting a visit, and saves before reporting. The length and
     * count reach SensorEventTask as primitive copies, so later changes to the fields do not
     * affect that task.
     */
    private void finishSession() {
        sessionLength = elapsedSinceStart();
        recordDailyCount(false);
        savePrefs();
        // Hand the session data to a background task
        CommonCachedExecutors.runInThread(new SensorEventTask(sessionLength, dailyCount));
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Substring match, so any simple name containing one of the entries is blocked.
     */
    private boolean isBlockedName(String className) {
        for (String blocked : blockedNames) {
            if (className.contains(blocked)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Writes the count and its day to the same preference file that loadPrefs reads.
     */
    private void savePrefs() {
        prefs.putInt(StringDecoder.decode(""), dailyCount);
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Only the target counts; each of its resumes adds one to today's count and is saved at once.
     */
    public void onActivityResumed(Activity activity) {
        if (!isTargetActivity(activity)) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        recordDailyCount(true);
        savePrefs();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Pauses are ignored until the timer exists. The length is refreshed on every pause, but only
     * at activeClients 0 does it mark the session active and run the timer, and not when the
     * paused activity's name is blocked.
     */
    public void onActivityPaused(Activity activity, int activeClients) {
        if (!hasTimer()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        sessionLength = elapsedSinceStart();
        if (activeClients == 0) {
            String className = activity.getClass().getSimpleName();
            if (isBlockedName(className)) {
                String blockMsg = StringDecoder.decode("") + activity.getClass().getSimpleName();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            String timerMsg = StringDecoder.decode("");
            sessionActive = true;
            // sessionActive is already set, so the onTimerTick that follows a report clears
            // sessionStart.
            timer.runTask();
        }
        String trackMsg = StringDecoder.decode("") + sessionSeconds() + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The timer is created once, and only for the target. After that, any started activity either
     * refreshes a running session's length or, when sessionStart is 0 and its name is not blocked,
     * opens a session and starts the timer.
     */
    public void onActivityStarted(Activity activity, int activeClients) {
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatingTask();
            // 60000 and 180000 are one and three minutes in ms.
            timer.schedule(new TrackerTask(), 60000L, 180000L);
            String createMsg = StringDecoder.decode("");
        }
        if (hasTimer()) {
            String activityMsg = StringDecoder.decode("");
            if (sessionStart != 0L) {
                sessionLength = elapsedSinceStart();
                String sessionMsg = StringDecoder.decode("")
                        + sessionSeconds()
                        + StringDecoder.decode("");
            } else {
                String className = activity.getClass().getSimpleName();
                if (isBlockedName(className)) {
                    String blockedMsg = StringDecoder.decode("") + className;
                } else {
                    sessionStart = System.currentTimeMillis();
                    if (timer != null) {
                        timer.start();
                    }
                    String startMsg = StringDecoder.decode("");
                }
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Reports first and resets after, so SensorEventTask gets the length before resetSession
     * zeroes it. The reset is posted to the UI thread, where the lifecycle callbacks also change
     * these fields.
     */
    private class TrackerTask implements Runnable {
        @Override
        public void run() {
            finishSession();
            for (int i = 0; i < 10; i++) {

            }
            Runnable task = checkTask;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            ThreadUtils.runInUIThread(task);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
