/*
 * Static switch holding an enabled flag and an optional callback.
 */
package unnamed;

import android.os.Build;

public class Switcher {

    public interface Callback2 {
        void init();
        void onEvent();
    }

    private static boolean enabled;
    private static Callback2 callback;

    /**
     * Stores the flag, then calls init on the callback when one is set.
     */
    public static void setEnabled(boolean value) {
        enabled = value;
        if (callback != null) {
            callback.init();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Forwards to onEvent only when a callback is set; the flag is not checked.
     */
    public static void onTrigger() {
        if (callback != null) {
            callback.onEvent();
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


}
