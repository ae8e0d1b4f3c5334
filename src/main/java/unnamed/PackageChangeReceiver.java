/*
 * Builds a broadcast receiver for two package actions on one data scheme, registers it when a
 * context is given, and returns it either way so the caller can unregister it. Each broadcast's
 * data string is split on a decoded separator. With exactly two parts, the second is passed to the
 * listener; otherwise the whole string is passed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

/**
 * <p>注册广播接收器，并把广播中的包名回调给监听器</p>
 */
public class PackageChangeReceiver {

    public static BroadcastReceiver register(@Nullable Context context,
                                             @Nullable PackageListener listener) {

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                String dataString = intent.getDataString();
                String[] resultStrs = null;
                if (dataString != null && !dataString.isEmpty()) {
                    resultStrs = dataString.split(StringDecoder.decode(""));
                }
                // A null or empty data string leaves resultStrs null, and the listener then
                // receives that data string unchanged.
                if (resultStrs != null && resultStrs.length == 2) {
                    dataString = resultStrs[1];
                }
                // The action picks the listener method; any other action is ignored, and a null
                // listener leaves only the tracking call.
                if (StringDecoder.decode("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onPackageAdded(dataString);
                    }
                } else if (StringDecoder.decode("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onPackageRemoved(dataString);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        if (context != null) {
            context.registerReceiver(broadcastReceiver, filter);
        }

        return broadcastReceiver;
    }

    public interface PackageListener {
        void onPackageAdded(String packageName);


        void onPackageRemoved(String packageName);
    }
}
