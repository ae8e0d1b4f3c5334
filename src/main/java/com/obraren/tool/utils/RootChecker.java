/*
 * Caches a root flag that starts false until setRooted is called. Passing true stores true with no
 * check; passing false runs execRootCheck and stores its result, which is true only when the
 * command's first output line equals the expected string.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RootChecker {
    private static boolean rooted = false;

    // Runs a command and compares its first output line with the expected value; any failure counts as not rooted.
    public static boolean execRootCheck() {
        boolean status = false;
        try {
            Runtime exec = Runtime.getRuntime();
            String command = StringDecoder.decode("");
            Process process = exec.exec(command);
            InputStream inps = process.getInputStream();
            InputStreamReader outInps = new InputStreamReader(inps);
            BufferedReader br = new BufferedReader(outInps);
            // readLine returns null when there is no output, and equals(null) is false, so an
            // empty output counts as not rooted.
            if (StringDecoder.decode("").equals(br.readLine())) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public static void setRooted(boolean isr00ted) {
        if (isr00ted) {
            rooted = true;
        } else {
            rooted = execRootCheck();
        }
    }

    public static boolean isRooted() {
        return rooted;
    }

    public static String cachedValue = "";
}
