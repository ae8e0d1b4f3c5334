/*
 * Ties the crash reporter to a boolean flag in the app's default SharedPreferences. init builds an
 * instance that stores the context and listens for preference changes. If the flag is on (true
 * when absent), it configures the CrashReporter singleton with a report URI, notification mode and
 * notification resources, then sends pending reports. Later changes to that flag either repeat the
 * setup or restore the default exception handler.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLogger;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Log tag used for the enabled and disabled messages.
     */
    public static final String TAG = StringDecoder.decode("");

    /**
     * Bundle keys under which getNotificationBundle stores drawable and string resource ids. The
     * three KEY_UNUSED keys are not written anywhere in this class.
     */
    public static final String KEY_SMALL_ICON = StringDecoder.decode("");
    public static final String KEY_TICKER_TEXT = StringDecoder.decode("");
    public static final String KEY_TITLE = StringDecoder.decode("");
    public static final String KEY_TEXT = StringDecoder.decode("");
    public static final String KEY_DIALOG_ICON = StringDecoder.decode("");
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");
    public static final String KEY_UNUSED_1 = StringDecoder.decode("");
    public static final String KEY_UNUSED_2 = StringDecoder.decode("");
    public static final String KEY_UNUSED_3 = StringDecoder.decode("");

    /**
     * Preference key holding the on/off flag, read once in register and watched by the change
     * listener.
     */
    private static final String KEY_ENABLED = StringDecoder.decode("");

    private Context appContext = null;


    /**
     * 初始化
     */
    public static void init(Context application){
        // Each call creates another instance and another listener registration, so calling this
        // twice starts reporting twice and reacts to each flag change twice.
        new CrashReportInitializer().register(application);
    }


    /**
     * Set in register. The listener reads the flag through this field rather than through its
     * sharedPreferences argument.
     */
    SharedPreferences prefs = null;

    /**
     * Requires register to have set appContext first. The setters run before init, and pending
     * reports are sent only after init. Every call repeats all of this on the singleton.
     */
    private void startCrashReporting() {
        CrashLogger.log(TAG, StringDecoder.decode("") + appContext.getPackageName() + StringDecoder.decode(""));

        final CrashReporter cr = CrashReporter.getInstance();
        cr.setReportUri(getReportUri());
        cr.setReportingMode(getInteractionMode());
        cr.setExtras(getNotificationBundle());
        cr.init(appContext.getApplicationContext());
        cr.sendPendingReports();
    }

    private void register(Context application) {
        appContext = application;

        prefs = PreferenceManager.getDefaultSharedPreferences(application);
        // The listener is registered before the first read, so any later change to the flag
        // reaches onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);
        boolean enabled;
        try {
            // An absent key counts as enabled. A failed read, such as a non-boolean value stored
            // under the key (ClassCastException), counts as disabled.
            enabled = prefs.getBoolean(KEY_ENABLED, true);
        } catch (Exception e) {
            //never break the app due to a failed SharedPreference access!
            enabled = false;
        }

        if (enabled) {
            startCrashReporting();
        } else {
            CrashLogger.log(TAG, StringDecoder.decode("") + appContext.getPackageName() + StringDecoder.decode(""));
        }
    }

    public String getBaseUrl(){

        return StringDecoder.decode("");
    }

    public Uri getReportUri() {
        // Concatenates a decoded prefix, getBaseUrl() and a decoded suffix, then parses the
        // result.
        return Uri.parse(StringDecoder.decode("") + getBaseUrl() + StringDecoder.decode(""));
    }

    public Bundle getNotificationBundle() {
        final Bundle extras = new Bundle();
        //接收错误通知在状态栏的通知图标
        extras.putInt(KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
        // Values are resource ids, not text. The ticker, title and text come from this module's
        // string resources, while the icons are platform drawables.
        extras.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        extras.putInt(KEY_TITLE, R.string.crash_notif_title);
        extras.putInt(KEY_TEXT, R.string.crash_notif_text);

        // Icon, title and text ids for the crash dialog.
        extras.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        extras.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        extras.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);

        return extras;
    }



    ReportingInteractionMode getInteractionMode() {
        // Fixed to notification mode, which matches the status-bar entries placed in the extras.
        return ReportingInteractionMode.NOTIFICATION;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key are ignored.
        if (KEY_ENABLED.equals(key)) {
            // Unlike register, a failed read here leaves the flag false, which takes the disable
            // branch.
            Boolean enabled = false;
            try {
                enabled = prefs.getBoolean(KEY_ENABLED, true);
            } catch (Exception e) {
                //never break the app due to a failed SharedPreference access!
            }
            if (enabled) {
                // Turning the flag back on re-runs the full setup, including another send of
                // pending reports.
                startCrashReporting();
            } else {
                // Disabling only restores the default exception handler.
                CrashReporter.getInstance().restoreDefaultExceptionHandler();
            }
        }
    }


}
