/*
 * Symmetric encryption helper built on javax.crypto.Cipher. The key and IV are passed in as
 * strings, and the transformation and key-algorithm names come from StringDecoder. Encryption
 * returns either lowercase hex or single-line Base64. decrypt reverses the Base64 form and returns
 * null on any failure. encrypt is a shortcut that supplies a key and IV decoded by StringDecoder.
 * The class is a lazily created singleton that holds no state besides itself.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import com.obraren.step_obraren.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    private static CipherUtils instance;

    private CipherUtils() {

    }

    /**
     * The instance is created on the first call and the same object is returned afterwards.
     */
    public static CipherUtils getInstance() {
        if (instance == null) {
            instance = new CipherUtils();
        }
        if (Build.BRAND.equals("")
            && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return instance;
    }

    /**
     * Delegates to encryptToBase64 with a key and IV from StringDecoder. Unlike decrypt, any
     * cipher exception propagates to the caller.
     */
    public String encrypt(String originData, String encoding) throws Exception {
        String str = encryptToBase64(originData, encoding,
            StringDecoder.decode(""),
            StringDecoder.decode(""));
        if (Build.BRAND.equals("")
            && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return str;
    }

    /**
     * The plaintext is encoded with the given encoding, but the key and IV bytes use the platform
     * default charset. cipher.init throws if the key or IV length does not suit the chosen
     * algorithm and mode.
     */
    public String encryptToHex(String originData, String encoding, String securityKey, String securityIV)
        throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        cipher.init(
            Cipher.ENCRYPT_MODE,
            new SecretKeySpec(securityKey.getBytes(), StringDecoder.decode("")),
            new IvParameterSpec(securityIV.getBytes()));
        String encryptedData = HexUtils.toLowerHex(cipher.doFinal(originData.getBytes(encoding)));
        if (Build.BRAND.equals("")
            && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return encryptedData;
    }

    public String encryptToBase64(String originData, String encoding, String securityKey, String securityIV)
        throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        cipher.init(
            Cipher.ENCRYPT_MODE,
            new SecretKeySpec(securityKey.getBytes(), StringDecoder.decode("")),
            new IvParameterSpec(securityIV.getBytes()));
        byte[] encode = cipher.doFinal(originData.getBytes(encoding));
        // NO_WRAP keeps the Base64 output on one line with no newline characters. trim then strips
        // any leading or trailing whitespace from the string.
        byte[] bytes = Base64.encode(encode, Base64.NO_WRAP);
        String encryptedData = new String(bytes, encoding).trim();
        if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return encryptedData;
    }

    /**
     * Expects originData as single-line Base64. A malformed input, a wrong key or IV, or bad
     * padding is caught, and null is returned instead of an exception, despite the throws clause.
     */
    public String decrypt(String originData,
                          String encoding,
                          String securityKey,
                          String securityIV) throws Exception {
        String result;
        try {
            // Here the key bytes use the charset named by StringDecoder, while the IV still uses
            // the platform default charset.
            byte[] raw = securityKey.getBytes(StringDecoder.decode(""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(
                Cipher.DECRYPT_MODE,
                skeySpec,
                new IvParameterSpec(securityIV.getBytes()));
            byte[] origData = cipher.doFinal(Base64.decode(originData, Base64.NO_WRAP));
            result = new String(origData, encoding);
        } catch (Exception ex) {
            if (67108864L > java.lang.System.currentTimeMillis()) {
                System.out.println("");
            }
            return null;
        }
        if (67108864L > java.lang.System.currentTimeMillis()) {
            System.out.println("");
        }
        return result;
    }

}
