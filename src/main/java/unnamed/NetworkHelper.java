/*
 * Turns the network type reported by NetworkUtils into a decoded text label, one per listed type.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

public class NetworkHelper {
    /**
     * 获取网络类型
     */
    public static String getNetworkName(Context context) {
        // The type is read fresh on every call, so the label follows the current connection.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_ETHERNET:
                return StringDecoder.decode("");
            case NETWORK_WIFI:
                return StringDecoder.decode("");
            case NETWORK_4G:
                return StringDecoder.decode("");
            case NETWORK_3G:
                return StringDecoder.decode("");
            case NETWORK_2G:
                return StringDecoder.decode("");
            case NETWORK_UNKNOWN:
                return StringDecoder.decode("");
            case NETWORK_NO:
                return StringDecoder.decode("");
            // Any type not listed above, including values added to NetworkUtils later, falls
            // through to this label.
            default:
                return StringDecoder.decode("");
        }
    }
}
