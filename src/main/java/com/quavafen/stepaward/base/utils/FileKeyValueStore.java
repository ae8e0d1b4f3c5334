/*
 * Keeps key-value pairs as lines of key, separator and value in text files under
 * StoragePaths.APP_STORAGE_DIR. saveValue skips empty values, makes sure the directory exists and
 * hands off to replaceLine, which rewrites the file without the key's old lines and appends the
 * new pair last. readFileContent returns an empty string for a missing file and otherwise scans it
 * with readValue. Errors are printed and swallowed, so callers see an empty result rather than an
 * exception.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import com.obraren.step_obraren.StringDecoder;

import unnamed.StoragePaths;

public class FileKeyValueStore {

  private static final String fileNameKey;
  private static final String dirKey;
  private static final String separatorKey;

  static {
    fileNameKey = StringDecoder.decode("");
    dirKey = StringDecoder.decode("");
    separatorKey = StringDecoder.decode("");
  }

  public static String readFileContent(String filename, String key) {
        // The filename is appended straight onto the directory string, so the directory path must
        // end in a separator for the file to land inside it.
        File f = new File(StoragePaths.APP_STORAGE_DIR + filename);

        if (!f.exists()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return "";
        }

        String value = readValue(f, key);
        return value;
    }

  private static void replaceLine(File f, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                try {
                    f.createNewFile();
                } catch (IOException localIOException) {
                }
            }
            StringBuilder content = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(f));
                for (;;) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    String l = line;
                    // Lines that start with key plus separator are dropped, which also clears any
                    // duplicates left by earlier writes, and every kept line gets a trailing
                    // newline.
                    if (!line.startsWith(key + separatorKey)) {
                        content.append(l);
                        content.append("\n");
                    }
                }
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try
            {
                // With append false the file is overwritten with the kept lines and then the new
                // pair, which has no trailing newline, so the newest pair is always the last line.
                BufferedWriter bw = new BufferedWriter(new FileWriter(f, false));
                bw.write(String.valueOf(content));
                bw.write(key + separatorKey + value);
                bw.flush();
                bw.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

  private static String readValue(File f, String key) {
        String value = "";
        // A missing file is created empty before it is read, so this path leaves an empty file
        // behind and returns an empty string.
        if (!f.exists()) {
            if (!f.getParentFile().mkdirs()) {
                String str1 = StringDecoder.decode("");
                String str2 = StringDecoder.decode("");
            }
            try {
                if (!f.createNewFile()) {
                    String str1 = StringDecoder.decode("");
                    String str2 = StringDecoder.decode("");
                }
            } catch (IOException localIOException) {
            }
        }
        try (BufferedReader br = new BufferedReader(new FileReader(f))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (!TextUtils.isEmpty(line) && line.startsWith(key + separatorKey)) {
                    // split treats separatorKey as a regular expression and keeps only the second
                    // piece, so a value holding the separator is cut at that point. A line that is
                    // only key plus separator splits to one piece and leaves value unchanged, and
                    // each later match overwrites value, so the last one wins.
                    String[] split = line.split(separatorKey);
                    if (split.length >= 2) {
                        value = split[1];
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Creates the storage directory if it is absent; the file itself is created later by
     * replaceLine.
     */
    private static void ensureDir(String fileName) {
        String APP_DIR = StoragePaths.APP_STORAGE_DIR;

        File fileDir = new File(APP_DIR);

        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(APP_DIR, fileName);
    }

    public static void saveValue(String key, String filename, String value) {
        // Null or empty values are ignored, so a key cannot be cleared through this method; note
        // the parameter order here is key and then filename, unlike readFileContent.
        boolean isEmpty = TextUtils.isEmpty(value);
        if (isEmpty) {
            return;
        }

        File f = new File(StoragePaths.APP_STORAGE_DIR + filename);
        if (!f.exists()) {
            ensureDir(filename);
        }
        replaceLine(f, key, value);
    }
}
