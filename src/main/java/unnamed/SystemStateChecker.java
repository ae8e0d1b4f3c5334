/*
 * Checks device state. detectRoot runs a shell command and sets a static flag when the command's
 * first output line equals an expected string. isAdbEnabled reports whether developer settings and
 * USB debugging are both on, but returns false without checking once that flag is set. detectRoot
 * must run before isAdbEnabled to have any effect on it.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SystemStateChecker {

    /**
     * Starts false and is only ever set to true, never reset.
     */
    private static boolean rooted = false;

    public static void detectRoot() {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ins = new InputStreamReader(p.getInputStream());
            BufferedReader in = new BufferedReader(ins);
            // Only the first output line is compared; with no output, readLine gives null and
            // there is no match.
            if (StringDecoder.decode("").equals(in.readLine())) {
                rooted = true;
            }
        } catch (Exception e) {
            // A failed command is printed and leaves the flag unchanged.
            e.printStackTrace();
        }
    }


    public static boolean isAdbEnabled(Context context) {
        boolean isAdbOpen = false;

        if (rooted) {
            LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            return isAdbOpen;
        }
        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + Machine.isOpenDevelopmentSettings(context) + StringDecoder.decode("") + Machine.isOpenUsbDebug(context));
        // Both Machine checks run again here after being logged, and both must be true.
        isAdbOpen = Machine.isOpenDevelopmentSettings(context) && Machine.isOpenUsbDebug(context);
        return isAdbOpen;
    }

}
