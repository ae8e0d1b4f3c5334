/*
 * Keeps debug settings as key/value pairs in a Properties file on external storage. Each key is
 * namespaced per product by appending the product ID. The single instance comes from
 * double-checked locking. Reads and writes only happen in debug mode with a decoded permission
 * granted; otherwise getProperty returns the default and putProperty does nothing.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyStore {
    /**
     * Both paths are fixed at class load, so a later change to storage state is not reflected.
     */
    private static final String baseDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
    private static final String filePath = baseDir + File.separator + StringDecoder.decode("");
    /**
     * volatile makes the null check outside the lock see a fully constructed instance.
     */
    private static volatile PropertyStore instance;

    private PropertyStore() {

    }

    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * Rewrites the whole file: it loads every existing property, sets one key and stores them all
     * back. The key passed in already carries the product suffix.
     */
    private void saveProperty(String filePath, String key, String newValue) {
        if (AdCoreFacade.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties prop = new Properties();
            InputStream input = null;
            OutputStream output = null;
            try {
                // 获取属性列表
                input = new FileInputStream(filePath);
                // Loading has to finish before the next step opens FileOutputStream, because
                // opening it truncates the file; in the reverse order all other keys would be
                // lost.
                prop.load(input);

                // 写入新的属性值
                output = new FileOutputStream(filePath);
                prop.setProperty(key, newValue);
                // store writes every loaded property, not just the changed one, with a header
                // built around the key.
                prop.store(output, StringDecoder.decode("") + key + StringDecoder.decode(""));

            } catch (IOException ex) {
                // 读写失败时不保存
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception ignore) {
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Synchronized on the instance together with putProperty, so a read never overlaps a rewrite.
     * The lookup key is key plus product ID, e.g. "env" with product "100" becomes "env100".
     */
    public synchronized String getProperty(String key, String defaultValue) {
        if (AdCoreFacade.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties prop = new Properties();
            // A missing or unreadable file throws, the exception is swallowed, and the default is
            // returned below.
            try (InputStream in = new FileInputStream(filePath)) {
                prop.load(in);
                String value = prop.getProperty(key + AdCoreFacade.getProductId(), defaultValue);
                for (int i = 0; i < 10; i++) {
                }
                return value;
            } catch (Exception ignore) {
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defaultValue;
    }

    /**
     * Before saving, it makes sure the directory and file exist. mkdir creates only the last
     * directory level, so the parent must already exist.
     */
    public synchronized void putProperty(String key, String value) {
        if (AdCoreFacade.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            File filePath = new File(baseDir);
            if (!filePath.exists()) {
                filePath.mkdir();
            }
            File file = new File(PropertyStore.filePath);
            if (!file.exists()) {
                try {
                    // A failure here is ignored; saveProperty then fails to open the file and
                    // silently saves nothing.
                    file.createNewFile();
                } catch (IOException ignore) {
                }
            }

            // saveProperty is private and unsynchronized; its only caller is this synchronized
            // method, which keeps its load and store atomic.
            saveProperty(PropertyStore.filePath, key + AdCoreFacade.getProductId(), value);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
