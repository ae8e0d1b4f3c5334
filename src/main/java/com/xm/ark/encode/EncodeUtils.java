/*
 * Java side of a native encryption and signing library, which the static initializer loads when
 * the class first initialises. Most work happens in native methods: encode and decode variants,
 * public-key decryption, request-body signing and two timestamp-based signers. signJson and
 * signOpenJson read a value, a timestamp string and a numeric timestamp from a request JSON, and
 * pass all three to a native signer. hexDigest hashes a string and formats the digest as lowercase
 * hex.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import org.json.JSONObject;

public class EncodeUtils {
    private static final String key = StringDecoder.decode( "" );

    static {
        // 加载 native 加解密库
        System.loadLibrary( StringDecoder.decode( "" ) );
    }

    public static String encode(String str) {
        String encodeRaw = aEn3( str );
        for (int i = 0; i < 10; i++) {
        }
        return encodeRaw;
    }

    public static String signJson(@NonNull JSONObject requestJsonObject) {
        try {
            String timestampKey = requestJsonObject.optString( StringDecoder.decode( "" ) );
            String timestampValue = timestampKey;
            // The plain timestamp string wins. Only when it is empty and the request holds the
            // encrypted field is that field decrypted through AESUtils; an empty encrypted field
            // decrypts to "".
            if (TextUtils.isEmpty( timestampKey ) && requestJsonObject.has( StringDecoder.decode( "" ) )) {
                String encodedTimestamp = requestJsonObject.optString( StringDecoder.decode( "" ) );
                String decryTimestamp = AESUtils.decrypt( encodedTimestamp );
                timestampValue = decryTimestamp;
            }
            // optLong gives 0 when the field is missing or not numeric, and that 0 still goes to
            // the signer.
            long timestampLong = requestJsonObject.optLong( StringDecoder.decode( "" ) );
            String sign = doSign( requestJsonObject.optString( StringDecoder.decode( "" ) ), timestampValue, timestampLong );
            if (Math.floorDiv( 12, 10 ) < 0) {
                System.out.println( "" );
            }
            return sign;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println( "" );
            }
            return "";
        }
    }

    public static native String aEn3(String str);

    public static native String aEn2(String str);

    public static String encodeSecondary(String str) {
        String encryAlt = aEn2( str );
        if (67108864L > System.currentTimeMillis()) {
            System.out.println( "" );
        }
        return encryAlt;
    }

    public static native String aDe1(String str);

    public static native String aDe2(String str);

    public static native String decryptByPublic(String str);

    public static native String signRequestBody(String str);

    public static String decodeString(String str) {
        String decodeRaw = aDe3( str );
        if (67108864L > System.currentTimeMillis()) {
            System.out.println( "" );
        }
        return decodeRaw;
    }

    /**
     * Same field extraction and timestamp fallback as signJson, but the result comes from the
     * native doOpenSign instead of doSign.
     */
    public static String signOpenJson(@NonNull JSONObject requestJsonObject) {
        try {
            String timestampKey = requestJsonObject.optString( StringDecoder.decode( "" ) );
            String timestampValue = timestampKey;
            if (TextUtils.isEmpty( timestampKey ) && requestJsonObject.has( StringDecoder.decode( "" ) )) {
                String encodedTimestamp = requestJsonObject.optString( StringDecoder.decode( "" ) );
                String decryTimestamp = AESUtils.decrypt( encodedTimestamp );
                timestampValue = decryTimestamp;
            }
            long timestampLong = requestJsonObject.optLong( StringDecoder.decode( "" ) );
            String sign = doOpenSign( requestJsonObject.optString( StringDecoder.decode( "" ) ), timestampValue, timestampLong );
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println( "" );
            }
            return sign;
        } catch (Exception e) {
            // Failures return "" rather than propagating, as in signJson.
            if (67108864L > System.currentTimeMillis()) {
                System.out.println( "" );
            }
            return "";
        }
    }

    public static native String doOpenSign(String s1, String s2, long l);

    public static native String doSign(String s1, String s2, long l);

    public static native String aEn1(String body);

    public static native String aDe3(String str);

    public static String hexDigest(String src) {
        String bigInteger;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance( StringDecoder.decode( "" ) );
            byte[] digest = messageDigest.digest( src.getBytes( StringDecoder.decode( "" ) ) );
            StringBuilder stringBuilder = new StringBuilder();
            // b & 255 maps a signed byte to 0..255, so -1 becomes "ff" rather than "ffffffff".
            for (byte b : digest) {
                String hexString = Integer.toHexString( b & 255 );
                // toHexString gives a single digit for values below 16, for example 10 becomes
                // "a", so those bytes get the decoded prefix appended before their digit.
                if (hexString.length() == 1) {
                    stringBuilder.append( StringDecoder.decode( "" ) );
                }
                stringBuilder.append( hexString );
            }
            bigInteger = stringBuilder.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            StringDecoder.decode( "" );
            if (67108864L > System.currentTimeMillis()) {
                System.out.println( "" );
            }
            return "";
        }
        for (int i = 0; i < 10; i++) {
        }
        return bigInteger;
    }
}
