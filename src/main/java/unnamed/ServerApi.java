/*
 * A lazily created singleton that wraps the app's server endpoints. Each method builds a URL from
 * a decoded path with DeviceInfoBuilder.buildApiUrl and sends it through NetworkService. Plain
 * fetches use getService and pass the caller's IResponse straight through. Submissions use
 * getFallbackService and attach parameters with addParam before calling request. reportDeviceState
 * collects device and account flags before sending, reportEvent encrypts a JSON body first, and
 * fetchIfDue is gated on a stored value. No response is parsed in this class.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.android.model.bean.GroupInfoBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderCache;
import com.obraren.tool.utils.MmkvStore;

import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.json.JSONException;

public class ServerApi {
    private static ServerApi instance;

    private ServerApi() {
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null, and the inner
     * check stops two threads from each creating an instance.
     */
    public static ServerApi getInstance() {
        if (instance == null) {
            synchronized (ServerApi.class) {
                if (instance == null) {
                    instance = new ServerApi();
                }
            }
        }
        return instance;
    }

    public void fetchInfo(IResponse<JSONObject> callback) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).request(callback);

    }

    /**
     * The callback runs on both success and failure, so the caller goes on whatever the server
     * answers. It is never invoked if the request gets no answer at all.
     */
    public void reportDeviceState(Context context, Function0<Unit> callback) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        // Stays false when the system service is unavailable, so the SIM parameter then reports
        // the unavailable value.
        boolean isSimCardAvailable = false;
        if (telephonyManager != null) {
            // Any SIM state other than absent or unknown counts as available. For example, a SIM
            // that is waiting for a PIN is treated as present.
            isSimCardAvailable = telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT
                    && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN;
        }

        Random random = new Random();

        // Starts at -1 so that a missing setting fails the later adb == 1 test and selects the
        // second value.
        int adb = -1;
        try {
            adb = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        boolean isOppoLogin = ProviderCache.getInstance().getAccountProvider().isOppoLogin();
        boolean isColorLogin = ProviderCache.getInstance().getAccountProvider().isColorLogin();
        // Each boolean is sent as one of two decoded strings chosen by a ternary. The parameters
        // are added in this fixed order before the single request call.
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""),
                        NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""),
                        Machine.isOpenDevelopmentSettings(context) ? StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""),
                        Machine.isOpenUsbDebug(context) ? StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)))
                .addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)))
                .addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)))
                .addParam(StringDecoder.decode(""),
                        isSimCardAvailable ? StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""),
                        isOppoLogin ? StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""),
                        isColorLogin ? StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""),
                        adb == 1 ? StringDecoder.decode("") : StringDecoder.decode(""))
                .request(new IResponse<JSONObject>() {
                    // The response body is ignored; only the fact of completion reaches the
                    // caller.
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (callback != null) {
                            callback.invoke();
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                });
    }

    public void fetchFlag(IResponse<Boolean> callback) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).request(callback);
    }

    /**
     * Sends content, state, the current time and a type code (0 when typeFlag is true, 1 when
     * false) as one encrypted JSON string in a single parameter. If building the JSON throws,
     * nothing is sent and the callback is never called.
     */
    public void reportEvent(boolean state, String content, boolean typeFlag, IResponse<Object> callback) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put(StringDecoder.decode(""), content);
            json.put(StringDecoder.decode(""), state);
            json.put(StringDecoder.decode(""), System.currentTimeMillis());
            json.put(StringDecoder.decode(""), typeFlag ? 0 : 1);
            // The JSON is serialized and encrypted before sending, so the server receives only the
            // encrypted string, not plain fields.
            String body = AdCoreFacade.encrypt(json.toString());
            NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                    .addParam(StringDecoder.decode(""),
                            body).request(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void fetchSettings(IResponse<JSONObject> callback) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).request(callback);

    }

    /**
     * The caller's string is sent as one parameter exactly as given, with no validation here.
     */
    public void submitString(String json, IResponse<JSONObject> callback) {
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), json).request(callback);

    }

    public void fetchStatus(IResponse<Boolean> callback) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .request(callback);
    }

    public void fetchGroups(IResponse<List<GroupInfoBean>> callback) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).request(callback);
    }

    /**
     * The key is appended directly to the decoded path with no encoding, so it becomes part of the
     * URL path.
     */
    public void fetchByKey(String key, IResponse<JSONObject> callback) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("") + key))
                .request(callback);
    }

    /**
     * Sends the request only while the stored long is zero; any nonzero value skips it. Neither
     * handler writes that value, so every call sends again for as long as it stays zero.
     */
    public void fetchIfDue() {
        long value = MmkvStore.getLong(StringDecoder.decode(""));
        if (value != 0) {
            return;
        }
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .request(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        StringDecoder.decode("");
                    }
                });
    }

    /**
     * Fire-and-forget: the caller gets no callback, and both handlers ignore the outcome.
     */
    public void reportAction(String json) {
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), json)
                .request(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                });
    }

    public void fetchDetails(IResponse<JSONObject> callback) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .request(callback);
    }
}
