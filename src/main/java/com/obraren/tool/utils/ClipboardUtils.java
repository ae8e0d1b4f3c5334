/*
 * Copies text to the system clipboard as plain-text ClipData labelled with title, replacing the
 * current primary clip.
 */
package com.obraren.tool.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * 剪粘板工具类
 */
public class ClipboardUtils {

    /**
     * 剪粘板复制文本
     *
     * @param context   上下文
     * @param title     标签
     * @param copyValue 复制的文本
     */
    public static void copyText(Context context, CharSequence title, CharSequence copyValue) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        // If the service lookup returns null, the copy is skipped silently.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(title, copyValue));
        }
        if (Build.BRAND.equals("")
                && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
