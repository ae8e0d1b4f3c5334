/*
 * Holds three static readiness flags. Each setter stores its flag, then posts one event message
 * through AdCoreFacade if all three are true at that moment, so setting a flag true again while
 * the others stay true posts again.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

public class ReadyFlagGate {
    private static boolean firstReady;
    private static boolean secondReady;
    private static boolean thirdReady;

    public static void setFirstReady(boolean ready) {
        firstReady = ready;
        notifyIfAllReady();
    }

    public static void setSecondReady(boolean ready) {
        secondReady = ready;
        notifyIfAllReady();
    }

    public static void setThirdReady(boolean ready) {
        thirdReady = ready;
        notifyIfAllReady();
    }

    public static void resetReady() {
        firstReady = secondReady = false;
    }

    public static void notifyIfAllReady() {
        if (firstReady && secondReady && thirdReady) {
            AdCoreFacade.postEventMessage(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
        }
    }
}
