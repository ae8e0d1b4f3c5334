/*
 * Writes a debug log entry to one file on external storage that several products share. Each
 * product keeps only its latest entry there. Every line that starts with the current product ID is
 * dropped, other products' lines are kept, and the new entry is written last. Outside debug mode
 * the file is never touched.
 */
package com.xm.ark.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 将log写入文件
 *
 */
public class LogWriter {
    /**
     * Resolved once at class load from the external storage root.
     */
    private static final String logFilePath
            = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
    /**
     * Placed between the product ID and the log text, so every entry starts with the ID that later
     * filters it.
     */
    private static final String tag = StringDecoder.decode("");

    public static void appendLog(String log) {
        // Non-debug builds return here before any file access.
        if (!AdCoreFacade.isDebugMode()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // TextUtils.isEmpty also treats null as empty, so null or "" writes nothing.
        if (!TextUtils.isEmpty(log)) {
            File destFile = new File(logFilePath);
            // If creation fails, the exception is ignored and the read below fails and is caught
            // instead.
            if (!destFile.exists()) {
                destFile.getParentFile().mkdirs();
                try {
                    destFile.createNewFile();
                } catch (IOException ignore) {
                }
            }

            //读取其他产品的log
            String otherChannelLogs = "";
            try {
                BufferedReader reader = new BufferedReader(new FileReader(destFile));
                String line;
                // For example, if the file has lines "P1..." and "P2..." and the product is P1,
                // only "P2...\n" is kept. A prefix match also drops lines of any product whose ID
                // starts with this one.
                while ((line = reader.readLine()) != null) {
                    //跳过以本产品ID开头的log
                    if (line.startsWith(AdCoreFacade.getProductId())) {
                        continue;
                    }
                    //拼接到新log文件中
                    otherChannelLogs = otherChannelLogs + line + "\n";
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Append is false, so the file is truncated and rebuilt from the kept lines plus
                // the new entry, which has no trailing newline.
                BufferedWriter writer = new BufferedWriter(new FileWriter(destFile, false));
                //将其他产品的log写入文件，但不包含本产品的log记录
                writer.write(otherChannelLogs);

                //写入本产品的log记录
                writer.write(AdCoreFacade.getProductId() + tag + log);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
