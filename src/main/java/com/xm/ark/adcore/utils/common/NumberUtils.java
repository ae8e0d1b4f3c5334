/*
 * Holds two static number helpers. isAllDigits checks a string one character at a time. formatSize
 * divides a byte count by 1024 step by step until the value at some level falls below 1024, rounds
 * that value half up with BigDecimal to the requested scale and appends a decoded unit suffix.
 * Each level returns early, so only one branch builds the result.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;

/**
 * 数字操作的辅助方法
 */
public class NumberUtils {

    /**
     * Null gives false, while an empty string gives true because the loop never runs.
     * Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9, so full-width
     * digits also pass.
     */
    public static boolean isAllDigits(final String text) {
        if (text == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }


    /**
     * Half-up rounding: with scale 2, 1.005 becomes 1.01 and 1.004 becomes 1.00.
     */
    private static final int ROUND_MODE = BigDecimal.ROUND_HALF_UP;

    /**
     * 格式化单位
     *
     * @param size size
     * @return 字节转换 保留int位小数
     */
    public static String formatSize(double size, int scale) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is used without rounding, so scale has no effect: size 512
            // gives "512.0" followed by the suffix.
            String back = size + StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return back;
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the short decimal form, so 1.005 rounds up as
            // written. Example: size 1536 with scale 2 gives kiloByte 1.5 and megaByte under 1, so
            // the result is "1.50" plus the suffix.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            String back = result1.setScale(scale, ROUND_MODE).toPlainString() + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return back;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            String back = result2.setScale(scale, ROUND_MODE).toPlainString() + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return back;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            String back = result3.setScale(scale, ROUND_MODE).toPlainString() + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return back;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        String back = result4.setScale(scale, ROUND_MODE)
                .toPlainString() + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return back;
    }
}
