/*
 * Converts byte arrays into hex text, two characters per byte with the high nibble first. The
 * public methods pass through toHex, which picks the lowercase or uppercase digit table;
 * encodeHexString then wraps the char array that encodeHex fills.
 */
package com.obraren.tool.utils;

import android.os.Build;

/**
 * 十六进制工具类
 */
public class HexUtils {

    /**
     * 构成十六进制字符的小写字符数组
     */
    private static final char[] lowerHexDigits = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * 构成十六进制字符的大写字符数组
     */
    private static final char[] upperHexDigits = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * 转换成小写的十六进制字符
     *
     * @param data
     *            数据字节数组
     */
    public static String toLowerHex(byte[] data) {
        // Equivalent to toHex(data, true).
        String result = toHex(data, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 转换成某一大小写的十六进制字符
     *
     * @param data
     *            数据字节数组
     * @param toLowerCase
     *            true为小写, false为大写
     */
    public static String toHex(byte[] data, boolean toLowerCase) {
        // The chosen table is indexed by nibble value 0 to 15, so only letter case differs between
        // the two outputs.
        String result = encodeHexString(data, toLowerCase ? lowerHexDigits : upperHexDigits);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    private static char[] encodeHex(final byte[] data, final char[] toDigits) {
        // A null array throws NullPointerException here; an empty array yields an empty string.
        final int l = data.length;
        // Shifting left by one doubles the length: 3 bytes give 6 characters.
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the shift is needed because a byte is sign-extended to int: for byte
            // -1, 0xF0 & -1 is 0xF0 and >>> 4 gives 15, or 'f', while shifting -1 unmasked would
            // give an index far outside the table. The byte 0x1A becomes '1' then 'a'.
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return out;
    }

    private static String encodeHexString(final byte[] data, final char[] toDigits) {
        String result = new String(encodeHex(data, toDigits));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
