/*
 * Hashes strings and whole files with a MessageDigest and renders the digest as text. MD5Encode
 * digests the string's bytes, then byteArrayToHexString turns each byte into two symbols through
 * byteToHexString and the hexDigits table. getMd5ByFile instead memory-maps the file and formats
 * the digest as zero-padded hexadecimal. On failure the file method returns null.
 */
package com.xm.ark.base.utils.device;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * Sixteen symbols indexed by a value 0–15 from byteToHexString; their order sets the digit
     * order of every string digest.
     */
    private static final String[] hexDigits = {
            StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="), StringDecoder.decode("Hw=="),
            StringDecoder.decode("Hg=="), StringDecoder.decode("GQ=="), StringDecoder.decode("GA=="),
            StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="),
            StringDecoder.decode("FA=="), StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="),
            StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="),
            StringDecoder.decode("Sw==")
    };

    public static String MD5Encode(String origin) {
        String resultString = null;
        try {
            // Assigned before the digest, so if the algorithm lookup or digest throws, the input
            // text itself is returned. A null origin throws here and yields null.
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("YHwF"));
            // getBytes uses the platform default charset, so non-ASCII input is hashed as that
            // encoding's bytes.
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resultString;
    }

    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        String s = resultSb.toString();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    private static String byteToHexString(byte b) {
        int n = b;
        // Java bytes are signed: -1 becomes 255 here, giving d1 = 15 and d2 = 15, while 60 gives
        // d1 = 3 and d2 = 12.
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;

        String s = hexDigits[d1] + hexDigits[d2];
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only in one region; the channel is closed along with the
            // stream in the finally block.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("YHwF"));
            md5.update(byteBuffer);
            // Signum 1 keeps the number non-negative, and %032x pads with leading zeros so digests
            // starting with zero bytes keep their full width up to 32 digits.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

}
