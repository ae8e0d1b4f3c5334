/*
 * Builds the device description sent with requests and supplies helpers for request tokens and
 * network type codes. buildDeviceInfo starts from DeviceInfoBuilder's object and adds hardware,
 * account, display and network fields. It then adds an MD5 signature over the module identifier,
 * the device id from getDeviceId and a value read from the base object. All JSON keys and
 * separators come from StringDecoder.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.utils.CipherUtils;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {

    /**
     * Fields are added only when ctx is non-null. If any put or lookup throws, the remaining
     * fields are skipped and the partly filled object is still returned.
     */
    public static JSONObject buildDeviceInfo(Context ctx) {
        JSONObject device = DeviceInfoBuilder.buildDeviceInfo(ctx);
        if (ctx != null) {
            try {
                // This is read before any put, because the signature below uses it. optLong yields
                // 0 when the key is absent.
                long birthday = device.optLong(StringDecoder.decode(""));
                // The Android ID is stored encrypted and Base64-encoded by CipherUtils, using
                // three decoded parameters.
                device.put(StringDecoder.decode(""), CipherUtils.getInstance().encryptToBase64(DeviceIdProvider.getAndroidId(ctx), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
                device.put(StringDecoder.decode(""), AccountUtils.getAccountId());
                device.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                device.put(StringDecoder.decode(""), Build.MODEL);
                device.put(StringDecoder.decode(""), AccountUtils.getAccountTag());
                device.put(StringDecoder.decode(""), DeviceUtils.getSecureSetting(ctx));
                device.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
                // Four consecutive fields are fixed at -1.
                device.put(StringDecoder.decode(""), -1);
                device.put(StringDecoder.decode(""), -1);
                device.put(StringDecoder.decode(""), -1);
                device.put(StringDecoder.decode(""), -1);
                device.put(StringDecoder.decode(""), DeviceUtils.getDeviceModel());
                device.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());
                device.put(StringDecoder.decode(""), Machine.getDisplay(ctx));
                device.put(StringDecoder.decode(""), Machine.buildNetworkState(ctx));
                device.put(StringDecoder.decode(""), Build.MANUFACTURER);
                device.put(StringDecoder.decode(""), "");
                device.put(StringDecoder.decode(""), FontScaleManager.getInstance().getScaledFontScale(CommonApp.getInstance().getContext().getResources()));
                // Joins the identifier, device id and the value read earlier with decoded
                // separators. The device id may be empty, as getDeviceId shows.
                String raw = StringDecoder.decode("") + ModuleProvider.getInstance().getServiceH().getIdentifier() + StringDecoder.decode("") + getDeviceId(ctx) + StringDecoder.decode("") + birthday + StringDecoder.decode("");
                // The signature is the lowercase hex MD5 of the joined string.
                String md5 = Md5Utils.MD5Encode(raw).toLowerCase();
                device.put(StringDecoder.decode(""), md5);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return device;
    }

    public static boolean isGpsEnabled() {
        // Gets the service named by a decoded string from the application context, not from a
        // caller's context.
        LocationManager lm = (LocationManager) CommonApp.getInstance().getContext().getSystemService(StringDecoder.decode(""));
        return lm.isProviderEnabled(StringDecoder.decode(""));
    }

    /**
     * Returns an empty id only when NetworkChecker is disabled and AdCoreFacade reports the device
     * ready. In every other case it returns the Android ID.
     */
    public static String getDeviceId(Context ctx) {
        if (!NetworkChecker.isEnabled() && AdCoreFacade.isDeviceReady()) {
            return "";
        }
        return DeviceIdProvider.getAndroidId(ctx);
    }

    /**
     * Nests body under one decoded key in a new object. If put throws, the empty wrapper is
     * returned.
     */
    public static JSONObject wrapWithKey(JSONObject body) {
        JSONObject wrapped = new JSONObject();
        try {
            wrapped.put(StringDecoder.decode(""), body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapped;
    }

    public static String buildRequestToken(String posId, String extra, boolean asHint) {
        // The flag becomes 0 when asHint is true and 1 otherwise, and the current time is appended
        // last. For example, asHint=false gives extra+posId, a separator, then "1", so no two
        // calls made in different milliseconds match.
        return extra + posId + StringDecoder.decode("") + (asHint ? 0 : 1) + StringDecoder.decode("") + "" + StringDecoder.decode("") + System.currentTimeMillis();
    }

    /**
     * Ethernet maps to 0 and wifi to 1, cellular runs from 5G=2 down to 2G=5, unknown is 6 and any
     * other constant is 7. A null type throws NullPointerException at the switch.
     */
    public static int networkTypeCode(NetworkUtils.NetworkType type) {
        switch (type) {
            case NETWORK_ETHERNET:
                return 0;
            case NETWORK_WIFI:
                return 1;
            case 
NETWORK_5G:
                return 2;
            case NETWORK_4G:
                return 3;
            case NETWORK_3G:
                return 4;
            case NETWORK_2G:
                return 5;
            case NETWORK_UNKNOWN:
                return 6;
            default:
                return 7;
        }
    }
}
