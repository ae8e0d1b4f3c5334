/*
 * Protected static entry points, kept from shrinking by @Keep, that forward every argument
 * unchanged to the shared AesCipher instance and return its result as is.
 */
package com.xm.ark.encode;

import androidx.annotation.Keep;

/**
 * @description: AES 加解密代理
 */
@Keep
public class AesProxy {
    /**
     * A null result means decryption failed and was reported, while "" means the content was
     * empty.
     */
    @Keep
    protected static String decrypt(String content, String key, String iv,
                                    String transformation, String keyAlgorithm) throws Exception {
        String decrypt = AesCipher.getInstance().decrypt(content, key, iv,
                transformation, keyAlgorithm);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decrypt;
    }

    /**
     * Returns Base64 ciphertext, or "" for empty content.
     */
    @Keep
    protected static String encrypt(String content, String key, String iv,
                                    String transformation, String keyAlgorithm) throws Exception {
        String encrypt = AesCipher.getInstance().encrypt(content, key, iv,
                transformation, keyAlgorithm);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return encrypt;
    }
}
