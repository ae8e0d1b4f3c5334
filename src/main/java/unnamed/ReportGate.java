/*
 * Posts one ad-core event the first time the app is both visible and ready, whichever setter
 * completes the pair. The reported latch stops further posts until reset clears all three flags.
 * The state is static and unsynchronized, so it is shared across the whole process.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

public class ReportGate {
    private static boolean visible = false;
    private static boolean ready = false;
    private static boolean reported = false;

    public static void setVisible(boolean visible) {
        ReportGate.visible = visible;
        // For example, setReady(true) followed by setVisible(true) posts on the second call. A
        // later setVisible(false) then setVisible(true) posts nothing, because reported is still
        // true.
        if (visible && ready && !reported) {
            AdCoreFacade.postEventMessage(StringDecoder.decode(""),
                    "");
            reported = true;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void setReady(boolean ready) {
        ReportGate.ready = ready;
        if (visible && ready && !reported) {
            AdCoreFacade.postEventMessage(StringDecoder.decode(""),
                    "");
            reported = true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Clearing reported lets the next visible-and-ready pair post the event again.
     */
    public static void reset() {
        visible = false;
        ready = false;
        reported = false;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
