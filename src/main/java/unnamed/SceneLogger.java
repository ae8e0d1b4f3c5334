package unnamed;

import android.app.Application;
import android.content.Context;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Class responsible for logging and writing scene-related logs.
 */
public class SceneLogger {
    private static final String logFileName = StringDecoder.decode("");
    /**
     * PrefsStore instance used for scheduling the periodic task.
     */
    private static PrefsStore scheduler;

    /**
     * Writes log data to a file.
     *
     * @param logData Log data to be written.
     */
    static void writeLog(String logData) {
        // Writing log data to a file
        writeLogToFile(logData);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Writes log data to a file when the scene params allow it.
     *
     * @param logData Log data to be written.
     */
    private static void writeLogToFile(String logData) {
        if (AdCoreFacade.isDebugMode()) {
            StringDecoder.decode("");
        }
        SceneAdParams sceneAdParams = AdCoreFacade.getSceneParams();
        boolean isCanWriteLogFile = (sceneAdParams != null ? AdCoreFacade.getSceneParams().isCanWriteLogFile() : false);
        if (!isCanWriteLogFile) {
            return;
        }
        LogUtils.saveLocal(logFileName).writeContent(logData);
        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    private static void initAdCore(Context context) {
        AdCoreFacade.runXmossRequest();
        long timetoday = System.currentTimeMillis();
        if (timetoday < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Gets the current date.
     *
     * @return Current date.
     */
    public static String getCurrentDate() {
        // Getting the current date
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(""));
        String dateString = formatter.format(date);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return dateString;
    }

    /**
     * Schedules the periodic task.
     */
    public static void scheduleLogUpload() {
        if (scheduler != null) {
            // Cancel the previously scheduled task
            scheduler.cancel(4);
        } else {
            scheduler = PrefsManager.getInstance(AdCoreFacade.getApplication()).getPrefs(StringDecoder.decode(""));
        }

        // Writing additional log data (date) to a file
        writeLogToFile(getCurrentDate() + StringDecoder.decode(""));

        scheduler.schedule(4, 5 * 60 * 1000, 5 * 60 * 1000 * 5, true, new PrefsStore.TaskListener() {
            @Override
            public void onExecute(int i) {
                Application app = AdCoreFacade.getApplication();
                if (app != null) {
                    AdLoadTrackers.getInstance().startAll();

                    JSONObject extras = new JSONObject();
                    AdStatisticsReporter.reportRaw(StringDecoder.decode(""), extras);

                    initAdCore(app);
                }

                writeLog(getCurrentDate() + StringDecoder.decode(""));

                long notcinema = System.currentTimeMillis();
                if (67108864 > notcinema) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
