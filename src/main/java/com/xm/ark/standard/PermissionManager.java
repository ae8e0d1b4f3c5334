/*
 * Decides whether to ask the user for a runtime permission and reports the outcome to
 * DeviceActivateManager as code 1 or 2, or through caller-supplied callbacks. A lazily created
 * singleton loads two timestamps from shared preferences, and saveRequestTime keeps the stored and
 * in-memory copies in step; each timestamp suppresses a new prompt for 24 hours. Before each
 * system prompt a statement screen is queued through PermissionStatementScheduler, and every grant
 * or denial callback cancels it, so the screen launches only when the prompt is still unanswered
 * after 500 ms.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class PermissionManager {
    private static final String prefsName = StringDecoder.decode("");

    private static PermissionManager instance;

    /**
     * Both timestamps are in epoch milliseconds; the 24-hour checks treat 0 as no stored time.
     */
    private long lastRequestTime;
    private long lastDeniedTime;

    private PermissionStatementScheduler scheduler;

    /**
     * Restores both timestamps from preferences so the 24-hour windows survive a process restart,
     * and creates the one scheduler that every request of this instance shares.
     */
    private PermissionManager() {
        SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        lastRequestTime = prefs.getLong(StringDecoder.decode(""));
        lastDeniedTime = prefs.getLong(StringDecoder.decode(""));
        scheduler = new PermissionStatementScheduler();
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance; the constructor reads preferences through AdCoreFacade.getApplication(), so the
     * application must be available before the first call.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Writes the current time under the given key and, when the key matches one of two decoded
     * names, also updates the matching field so the next check sees it without rereading
     * preferences; any other key is only stored.
     */
    public void saveRequestTime(String type) {
        long time = System.currentTimeMillis();
        SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        prefs.putLong(type, time);
        if (StringDecoder.decode("").equals(type)) {
            lastRequestTime = time;
        } else if (StringDecoder.decode("").equals(type)) {
            lastDeniedTime = time;
        }
    }

    /**
     * Walks a fixed chain of early exits before prompting: a matching channel, an SDK below M, an
     * SDK at Q or above, an already granted permission, or a request within the last 24 hours each
     * dispatch a code and return. Only when none applies is the time recorded and the system
     * dialog shown.
     */
    public void requestPermission(Context context) {
        if (StringDecoder.decode("").equals(AdCoreFacade.getChannel(context))) {
            DeviceActivateManager.getInstance().dispatchAuthorizationEvent(1);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchAuthorizationEvent(1);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");

            DeviceActivateManager.getInstance().dispatchAuthorizationEvent(2);
            return;
        }
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchAuthorizationEvent(1);
            return;
        }
        // 86400000 ms is 24 hours; with a request stored 3 hours ago the difference 10800000 is
        // below it, so code 2 is sent without prompting.
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 86400000) {
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchAuthorizationEvent(2);
            return;
        }
        StringDecoder.decode("");
        // Saved before the prompt, so the 24-hour window starts even if the dialog is never
        // answered.
        saveRequestTime(StringDecoder.decode(""));

        // Queued 500 ms ahead; both callbacks below cancel it, so an answer within that delay
        // keeps the statement screen from launching.
        scheduleStatement("");

        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // Re-requests at once instead of showing an explanation first.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cancelPendingStatement();
                        DeviceActivateManager.getInstance().dispatchAuthorizationEvent(1);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cancelPendingStatement();
                        DeviceActivateManager.getInstance().dispatchAuthorizationEvent(2);
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * Same prompt flow for a permission group, but reports through the two Runnables:
     * actionGranted on an existing or new grant, actionDenied on a recent stored denial or any
     * denial result. Neither Runnable is null-checked, so callers must pass both.
     */
    public void requestPermissionWithActions(final Activity activity, String tip,
                                             final Runnable actionGranted, final Runnable actionDenied) {
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode("")) ==
                PackageManager.PERMISSION_GRANTED) {
            actionGranted.run();
            return;
        }
        // A denial time stored within the last 24 hours skips the prompt: actionDenied runs first,
        // then a toast, then an activity started with this app's package name as URI data.
        if (lastDeniedTime != 0 && System.currentTimeMillis() - lastDeniedTime < 86400000) {
            StringDecoder.decode("");
            actionDenied.run();
            ToastUtils.showLong(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }
        saveRequestTime(StringDecoder.decode(""));

        // TextUtils.isEmpty covers both null and empty, so a missing tip falls back to a decoded
        // default text.
        scheduleStatement(TextUtils.isEmpty(tip) ? StringDecoder.decode("") : tip);

        // Captured just before request() so the denial callback can measure how quickly the answer
        // came.
        final long reqTime = System.currentTimeMillis();
        // PermissionConstants.getPermissions expands the decoded group name into the permissions
        // it contains.
        PermissionUtils.permission(PermissionConstants.getPermissions(
                StringDecoder.decode("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        cancelPendingStatement();
                        actionGranted.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {

                        cancelPendingStatement();

                        // Despite the names, each flag is true when its list holds at least one
                        // entry.
                        boolean isDeniedForeverMoreThanOne = permissionsDeniedForever != null
                                && permissionsDeniedForever.size() > 0;
                        boolean isDeniedMoreThanOne = permissionsDenied != null
                                && permissionsDenied.size() > 0;
                        // Example: reqTime 1000 and a denial at 1300 give 300 < 500 with both
                        // lists non-empty, so the toast and activity launch happen; a denial at
                        // 1600 gives 600 and skips them.
                        if (isDeniedForeverMoreThanOne && isDeniedMoreThanOne
                                && System.currentTimeMillis() - reqTime < 500) {  // 0.5秒内即被拒绝，视为永久拒绝
                            ToastUtils.showLong(StringDecoder.decode(""));
                            Intent intent = new Intent( StringDecoder.decode(""));
                            intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                        // Runs for every denial, after any activity launch above.
                        actionDenied.run();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    public void scheduleStatement(String statement) {
        scheduler.schedule(statement);
    }

    public void cancelPendingStatement() {
        scheduler.cancel();
    }
}
