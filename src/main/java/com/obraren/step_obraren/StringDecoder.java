/*
 * Four static methods with different names, each returning the very reference passed in, null
 * included; the private constructor prevents instances.
 */
package com.obraren.step_obraren;

/**
 * The app's hidden-string accessor. The strings are not decoded here: each call hands its argument
 * back unchanged.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String o0o00O0O(String value) {
        return value;
    }
}
