/*
 * Turns a string into a hex digest. hash encodes the input with the platform default charset, runs
 * the bytes through a MessageDigest whose algorithm name comes from StringDecoder, and hands the
 * digest to bytesToHex. bytesToHex writes each byte as two table entries from hexPairs, high
 * nibble first. If getInstance or digest throws, the exception is printed and hash returns its own
 * copy of the input instead of a digest. A null input makes the copy throw, and then hash returns
 * null.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.security.MessageDigest;

/**
 * 摘要计算工具类
 */

public class HashUtils {

    /**
     * Sixteen entries indexed by a nibble value from 0 to 15; byteToHex reads two of them per
     * byte, so the output is always twice the digest length in entries.
     */
    private static final String[] hexPairs = {StringDecoder.decode("HQ=="),
            StringDecoder.decode("HA=="), StringDecoder.decode("Hw=="),
            StringDecoder.decode("Hg=="), StringDecoder.decode("GQ=="),
            StringDecoder.decode("GA=="), StringDecoder.decode("Gw=="),
            StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="),
            StringDecoder.decode("FA=="), StringDecoder.decode("TA=="),
            StringDecoder.decode("Tw=="), StringDecoder.decode("Tg=="),
            StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="),
            StringDecoder.decode("Sw==")};

    public static String bytesToHex(byte[] data){
        StringBuffer sb = new StringBuffer();
        for (byte b : data) {
            sb.append(byteToHex(b));
        }
        String result = sb.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    private static String byteToHex(byte b) {
        // Java bytes are signed, so negative values are shifted into 0..255: -1 becomes 255, and
        // -128 becomes 128.
        int i = b;
        if (i < 0){
            i = 256 + i;
        }
        // Splits the byte into its two nibbles, e.g. 0x3C (60) gives a = 3 and c = 12, so the
        // output is hexPairs[3] followed by hexPairs[12].
        int a = i / 16;
        int c = i % 16;
        String result = hexPairs[a] + hexPairs[c];
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }


    public static String hash(String string) {
        String result = null;
        try {
            result = new String(string);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("YHwF"));
            result=bytesToHex(md.digest(result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

}
