/*
 * Runs an activity check only when the given activity is the main activity class set in the ad
 * core's scene params; for any other activity it does nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;

public class MainActivityGuard {

    public static void handleActivity(final Activity activity) {
        final ActivityHandler handler = resolveHandler(activity);
        if (handler != null) {
            handler.checkActivity(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static ActivityHandler resolveHandler(final Activity activity) {
        // A null activity gives an empty class name, which cannot match a real class name, so no
        // handler is made.
        final String className = activity != null ? activity.getClass().getName() : "";
        ActivityHandler handler = null;
        // If the scene params or their main activity class are null, the handler stays null and
        // handleActivity skips the check.
        if (AdCoreFacade.getSceneParams() != null && AdCoreFacade.getSceneParams().getMainActivityClass() != null &&
                TextUtils.equals(AdCoreFacade.getSceneParams().getMainActivityClass().getName(), className)) {
            handler = new ActivityChecker();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handler;
    }
}
