/*
 * Contract for launching an app from a context, optionally through a custom deeplink.
 */
package unnamed;

import android.content.Context;

public interface AppLauncher {

    boolean doLaunch(Context context, String customDeeplink);
}
