/*
 * Returns a per-key identifier that is cached in memory for the process and persisted in a text
 * file under external storage. The first call, under a class lock, scans the file for a line
 * starting with the key and takes the part after the separator. If nothing is found it asks
 * Machine for the device's Android ID and appends a key, separator, value line so later runs find
 * it there.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {


    private static final String idSpliterator = StringDecoder.decode("");
    private static final String filePath = Environment.getExternalStorageDirectory().toString() +
            StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
    /**
     * Volatile so the unlocked null check in getAndroidId sees a value written inside the lock.
     * Once set, this one value is returned for every key, not only the key first asked for.
     */
    private static volatile String sId;

    public static String getAndroidId(Context context, String key) {
        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                if (sId == null) {
                    File f = new File(filePath);
                    if (!f.exists()) {
                        // Creates missing directories first so createNewFile can succeed. A
                        // failure there is swallowed, and the read below then falls into its own
                        // catch.
                        f.getParentFile().mkdirs();
                        try {
                            f.createNewFile();
                        } catch (IOException ignored) {

                        }
                    }
                    try (BufferedReader reader = new BufferedReader(new FileReader(f))) {
                        String s;
                        // Every line is scanned and a later match overwrites an earlier one, so
                        // the last matching line wins. startsWith also matches lines whose key
                        // merely begins with the given key.
                        while ((s = reader.readLine()) != null) {
                            if (s.startsWith(key)) {
                                String[] split = s.split(idSpliterator);
                                // split drops trailing empty strings, so a line holding only the
                                // key and separator gives length 1 and leaves sId unset.
                                if (split.length >= 2) {
                                    sId = split[1];
                                }
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    // Reached when no line matched, the read failed, or the stored value was
                    // empty.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(f, true))) {
                            // The newline goes first so the new record never joins the end of an
                            // existing last line. Append mode keeps earlier records, and a failed
                            // write still returns the fresh ID.
                            writer.newLine();
                            writer.write(key + idSpliterator + sId);
                            writer.flush();
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        }
        return sId;
    }

}
