/*
 * Singleton that obtains the device OAID, keeps it in preferences, and reports the outcome of the
 * first timed attempt as a SensorsTracker event. getOaid is the entry point. A stored ID is handed
 * out at once and refreshed in the background. A persisted retry flag dispatches a failure event
 * and then refreshes. Otherwise a timed request is started. requestOaid uses MiitHelper when no
 * app key is configured and OaidFetcher when one is. In cache mode a result only updates the
 * stored value, while a normal request also reports the result and runs the caller's onDone.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile OaidHelper instance;

    /**
     * Persisted, so the tracker event is sent only once while the preference stays set.
     */
    private boolean reported;

    private String cachedOaid;

    /**
     * Set by requestOaidOnce and not cleared anywhere in this class, so at most one cache-mode
     * refresh runs per instance.
     */
    private boolean requestInProgress = false;

    /**
     * Persisted flag set after a timeout while the network was up; getOaid then skips the timed
     * request.
     */
    private boolean pendingNetworkRetry;

    private SharePrefenceUtils prefs;
    //开始获取OAID时间
    static long requestStartTime = -1L;

    /**
     * Restores the cached ID and both flags from preferences, so state survives restarts.
     */
    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        cachedOaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        pendingNetworkRetry = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * With cache true, results only refresh AdCoreFacade, the field and preferences, and errors
     * are ignored. With cache false, success goes through reportResult and saveOaid, and errors
     * report and dispatch event 4.
     */
    private void requestOaid(final Context context, final boolean cache, final Runnable onDone) {
        SceneAdParams sceneParams = AdCoreFacade.getSceneParams();
        if (isOaidDisabled() || sceneParams == null || TextUtils.isEmpty(sceneParams.getShuMengAppKey())) {
            String manufacturer = Build.MANUFACTURER;
            manufacturer = manufacturer == null ? StringDecoder.decode("") : manufacturer.trim();
            // Devices from two specific manufacturers get no request at all; in normal mode this
            // is reported as 1008611, and onDone is never run.
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                    || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if (!cache) {
                    reportResult(context, 1008611, "");
                    DeviceActivateManager.getInstance().dispatchAuthorizationEvent(4);
                }
                return;
            }
            // 使用移动安全联盟SDK
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (cache) {
                        AdCoreFacade.updateOaid(oaid);
                        cachedOaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, onDone);
                    }
                }

                @Override
                public void OnError(int errorCode) {
                    if (!cache) {
                        reportResult(context, errorCode, "");
                        DeviceActivateManager.getInstance().dispatchAuthorizationEvent(4);
                    }
                }
            }).getDeviceIds(context);
        } else {
            OaidFetcher oaidFetcher = new OaidFetcher(new OaidFetcher.OaidCallback() {
                @Override
                public void OnError(int errorCode) {
                    if (!cache) {
                        reportResult(context, errorCode, "");
                        DeviceActivateManager.getInstance().dispatchAuthorizationEvent(4);
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (cache) {
                        AdCoreFacade.updateOaid(oaid);
                        cachedOaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, onDone);
                    }
                }
            });
            oaidFetcher.fetchOaid(context, sceneParams.getShuMengAppKey());
        }
    }

    /**
     * 上报获取OAID的结果
     */
    private void reportResult(Context context, int errorCode, String oaid) {
        // Elapsed time of the request; for example, a start at 10000 ms and a result at 12500 ms
        // give 2500.
        long time = SystemClock.elapsedRealtime() - requestStartTime;
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + time + StringDecoder.decode("") + errorCode + StringDecoder.decode("") + oaid;
        // Reset before the reported check, so a later getOaid can start a new timed request even
        // after the event has been sent.
        requestStartTime = -1L;
        if (reported) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), time);
            // Success means code 200, which both success callbacks pass.
            obj.put(StringDecoder.decode(""), errorCode == 200);
            if (errorCode == 200) {
                obj.put(StringDecoder.decode(""), oaid);
            } else {
                String errorMessage;
                // Each known code gets its own message; 500 is OaidFetcher's timeout, and -1 and
                // any other code fall to the default.
                switch (errorCode) {
                    case 500:
                        errorMessage = StringDecoder.decode("");
                        break;
                    case 1008615:
                        errorMessage = StringDecoder.decode("");
                        break;
                    case 1008611:
                        errorMessage = StringDecoder.decode("");
                        break;
                    case 1008612:
                        errorMessage = StringDecoder.decode("");
                        break;
                    case 1008613:
                        errorMessage = StringDecoder.decode("");
                        break;
                    default:
                        errorMessage = StringDecoder.decode("");
                }
                obj.put(StringDecoder.decode(""), errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decode(""), obj);

        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // 超时且网络正常时，标记为下次重新获取
        if (errorCode == 500 && Machine.isNetworkOK(context)) {
            pendingNetworkRetry = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * The context is used only when the first instance is created.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
                return instance;
            }
        }
        return instance;
    }

    private boolean isOaidDisabled() {
        return false;
    }

    private void requestOaidOnce(Context context) {
        if (requestInProgress) {
            return;
        }
        requestInProgress = true;
        requestOaid(context, true, null);
    }

    /**
     * onDone runs after AdCoreFacade has the ID but before the preference write; event 3 is
     * dispatched here, while failures dispatch 4.
     */
    private void saveOaid(String oaid, Runnable onDone) {
        AdCoreFacade.updateOaid(oaid);
        if (onDone != null) {
            onDone.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivateManager.getInstance().dispatchAuthorizationEvent(3);
    }

    /**
     * 获取OAID
     */
    public void getOaid(final Context context, final Runnable onDone) {
        // A stored ID satisfies the caller at once; a single silent refresh then updates it for
        // later use.
        if (!TextUtils.isEmpty(cachedOaid)) {
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + cachedOaid;
            saveOaid(cachedOaid, onDone);
            requestOaidOnce(context);
            return;
        }
        // In retry mode onDone is not run; the refresh runs in cache mode, so it never reports.
        if (pendingNetworkRetry) {
            String getMsg = StringDecoder.decode("");
            String msg = StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchAuthorizationEvent(4);
            requestOaidOnce(context);
            return;
        }
        // Another timed request is running, so this call returns without running onDone.
        if (requestStartTime != -1L) {
            return;
        }
        requestStartTime = SystemClock.elapsedRealtime();
        requestOaid(context, false, onDone);
    }
}
