/*
 * Gives EncodeUtils' native methods Java bodies. Every encrypt and decrypt variant shares one
 * AES/CBC key and IV through AesProxy. The signing methods hash a fixed prefix plus their
 * arguments with SHA-256. Any aEn output therefore decrypts with any aDe or decryptByPublic, and
 * signatures are repeatable across runs.
 */
package com.xm.ark.encode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the SDK's native crypto library (not in the tree), given by the host: Robolectric
 * instruments com.xm.ark.encode (robolectric.properties), so EncodeUtils' System.loadLibrary is a
 * no-op and its native methods run here. Like the library, AES goes back through AesProxy; the
 * key is this stand-in's own, and signing is an HMAC-free SHA-256 over the signed fields.
 */
@Implements(EncodeUtils.class)
public class ShadowEncodeUtils {

    /**
     * Both KEY and IV are 16 ASCII characters, so 16 bytes each: an AES-128 key and a one-block
     * CBC IV.
     */
    private static final String KEY = "standin-aes-key!";
    private static final String IV = "standin-aes-iv-!";
    private static final String MODE = "AES/CBC/PKCS5Padding";

    /**
     * Any failure returns null instead of throwing, so callers see null for input AesProxy cannot
     * handle.
     */
    private static String en(String s) {
        try {
            return AesProxy.encrypt(s, KEY, IV, MODE, "AES");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same null-on-failure rule as en; input must be ciphertext made with this KEY and IV.
     */
    private static String de(String s) {
        try {
            return AesProxy.decrypt(s, KEY, IV, MODE, "AES");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each digest byte becomes two lowercase hex digits, so the result is 64 characters; any
     * exception yields "".
     */
    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * All three encrypt variants are identical, so their outputs for the same input are the same.
     */
    @Implementation protected static String aEn1(String s) { return en(s); }

    @Implementation protected static String aEn2(String s) { return en(s); }

    @Implementation protected static String aEn3(String s) { return en(s); }

    @Implementation protected static String aDe1(String s) { return de(s); }

    @Implementation protected static String aDe2(String s) { return de(s); }

    @Implementation protected static String aDe3(String s) { return de(s); }

    @Implementation protected static String decryptByPublic(String s) { return de(s); }

    /**
     * The body is prefixed with KEY before hashing.
     */
    @Implementation protected static String signRequestBody(String s) { return sha256(KEY + s); }

    /**
     * Arguments are joined with no separator and l in decimal: s1 "a", s2 "b", l 7 hashes KEY +
     * "ab7".
     */
    @Implementation protected static String doSign(String s1, String s2, long l) { return sha256(KEY + s1 + s2 + l); }

    /**
     * IV replaces KEY as the prefix, so doOpenSign and doSign give different hashes for the same
     * arguments.
     */
    @Implementation protected static String doOpenSign(String s1, String s2, long l) { return sha256(IV + s1 + s2 + l); }
}
