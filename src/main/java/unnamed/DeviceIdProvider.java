/*
 * Reads the ANDROID_ID secure setting; a null result becomes an empty string, so callers never get
 * null.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class DeviceIdProvider {

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }
}
