/*
 * RSA-decrypts Base64 data with a Base64 X.509 public key block by block, and returns UTF-8 text,
 * or null after logging any failure.
 */
package com.xm.ark.content.base.utils;

import android.util.Base64;

import com.xm.ark.content.base.ContentLog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 服务端下发数据的 RSA 解密：Base64 的数据用 Base64 的公钥分块解密
 */
public final class DecodeCompat {

    public static String rsa(String data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Each ciphertext block is the modulus length in bytes: a 2048-bit key gives 256-byte
            // blocks, so 512 bytes of data decrypt in two rounds.
            int block = ((RSAKey) key).getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += block) {
                // doFinal resets the cipher after each block, so one init serves every block. A
                // data length that is not a whole number of blocks leaves a short last block,
                // which fails and makes the result null.
                out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            ContentLog.developE(e);
            return null;
        }
    }
}
