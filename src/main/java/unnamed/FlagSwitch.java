/*
 * Holds a process-wide enabled flag. Setting it stores the value and, only when notifyOnChange is
 * true, posts an event through AdCoreFacade.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

public class FlagSwitch {

    private static boolean enabled;
    /**
     * Read on every setEnabled call to decide whether an event is posted.
     */
    private static boolean notifyOnChange;

    public static void setEnabled(boolean value) {
        enabled = value;
        if (notifyOnChange) {
            AdCoreFacade.postEventMessage(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // Never true; has no effect
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }
}
