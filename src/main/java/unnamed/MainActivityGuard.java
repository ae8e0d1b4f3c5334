package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.core.OO0O0O0;

public class MainActivityGuard {

    public static void handleActivity(final Activity activity) {
        final ActivityHandler handler = resolveHandler(activity);
        if (handler != null) {
            handler.handle(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static ActivityHandler resolveHandler(final Activity activity) {
        final String className = activity != null ? activity.getClass().getName() : "";
        ActivityHandler handler = null;
        if (OO0O0O0.oOO00oo() != null && OO0O0O0.oOO00oo().getMainActivityClass() != null &&
                TextUtils.equals(OO0O0O0.oOO00oo().getMainActivityClass().getName(), className)) {
            handler = new ActivityChecker();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handler;
    }
}
