package ark.ext.risk.internal;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the risk-control SDK module ark.ext.risk (not served): the receiver the app registers for device-state
 * broadcasts; it logs each one (the SDK would hand them to its risk engine).
 */
public class AppStateReceiver extends BroadcastReceiver {
    public final Context context;

    public AppStateReceiver(Application application) {
        this.context = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AppStateReceiver", String.valueOf(intent.getAction()));
    }
}
