/*
 * Thin static wrappers that pass a string to the native EncodeUtils routines, aEn1 to encrypt and
 * aDe1 to decrypt, and return the native result unchanged; null or empty input returns an empty
 * string at once without reaching native code.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils {
    public AESUtils() {
    }

    /**
     * Empty or null content gives "" before any native call, so an absent value decrypts to an
     * empty string rather than failing.
     */
    public static String decrypt(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            String BRAND = Build.BRAND;
            if (BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return "";
        }
        String result = EncodeUtils.aDe1(content);
        if (Math.floorDiv(12, 10) >= 0) {
            return result;
        }
        System.out.println("no, I am going to eat launch");
        return result;
    }

    public static String encrypt(String content) throws Exception {
        if (TextUtils.isEmpty(content)) {
            String BRAND = Build.BRAND;
            if (BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return "";
        }
        // The result and any exception come straight from the native aEn1 call.
        String result = EncodeUtils.aEn1(content);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
