/*
 * Symmetric encryption and decryption with a caller-supplied key, IV, cipher transformation and
 * key algorithm, reached through a lazily created singleton. encrypt turns UTF-8 text into
 * single-line Base64 ciphertext, and decrypt reverses that. On any decrypt failure it reports the
 * exception message and the input to the ad service, when one is registered, and returns null. The
 * object keeps no key state, and every call builds a fresh Cipher from its arguments.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 加解密类
 */
public class AesCipher {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        AesCipher aesCipher = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aesCipher;
    }

    /**
     * 加密，结果为 Base64 编码
     */
    public String encrypt(String content, String key, String ivStr, String transformation, String keyAlgorithm) throws Exception {
        if (TextUtils.isEmpty(content)) {
            String BRAND = Build.BRAND;
            if (BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(transformation);
        byte[] bytes = key.getBytes();
        // Mode 1 is Cipher.ENCRYPT_MODE. Key and IV bytes use the platform default charset, so
        // their byte lengths must suit the chosen algorithm and transformation, for example 16
        // bytes each for AES-128 in CBC.
        cipher.init(1, new SecretKeySpec(bytes, keyAlgorithm), new IvParameterSpec(ivStr.getBytes()));
        String charsetName = StandardCharsets.UTF_8.name();
        byte[] bytes2 = content.getBytes(charsetName);
        byte[] doFinal = cipher.doFinal(bytes2);
        // Flag 2 is Base64.NO_WRAP, so the output is one line. For example, 5 input bytes under
        // AES/CBC/PKCS5Padding pad to one 16-byte block, which encodes to 24 Base64 characters.
        String trim = new String(Base64.encode(doFinal, 2), charsetName).trim();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return trim;
    }

    public String decrypt(String content, String key, String ivStr, String transformation, String keyAlgorithm) throws Exception {
        // Empty or null input returns "" with no cipher work, as in encrypt.
        if (TextUtils.isEmpty(content)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        String result;
        try {
            // Here the key bytes use a named charset, while encrypt uses the platform default;
            // both must yield the same bytes for a round trip to succeed.
            byte[] bytes = key.getBytes(StringDecoder.decode( "" ));
            SecretKeySpec keySpec = new SecretKeySpec(bytes, keyAlgorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            // Mode 2 is Cipher.DECRYPT_MODE. The IV must equal the one used when encrypting.
            cipher.init(2, keySpec, new IvParameterSpec(ivStr.getBytes()));
            byte[] decode = Base64.decode(content, 0);
            byte[] doFinal = cipher.doFinal(decode);
            result = new String(doFinal, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // Wrong key, bad padding and malformed Base64 all land here. The error is reported
            // only when ModuleService returns a service, and a JSONException while building the
            // report is ignored.
            IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            if (iModuleSceneAdService != null) {
                try {
                    JSONObject json = new JSONObject();
                    String message = e.getMessage();
                    json.put(StringDecoder.decode( "" ), message);
                    json.put(StringDecoder.decode( "" ), content);
                    iModuleSceneAdService.trackError(json);
                } catch (JSONException e2) {
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Failure gives null, not "", so callers can tell a failed decrypt from empty input.
            return null;
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }
}
