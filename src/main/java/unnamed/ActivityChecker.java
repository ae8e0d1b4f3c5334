/*
 * Checks an activity passed in through ActivityHandler; a null activity makes it return at once,
 * and a non-null one produces no effect on the activity.
 */
package unnamed;

import android.app.Activity;

public class ActivityChecker implements ActivityHandler {

    @Override
    public void checkActivity(Activity activity) {
        if (activity == null) {
            if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
            return;
        }

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
