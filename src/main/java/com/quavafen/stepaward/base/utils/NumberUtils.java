/*
 * Rounds a double to one decimal place via BigDecimal and checks whether a string consists only of
 * digit characters.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * 取小数点后一位
     */
    public static double roundToOneDecimal(double num){
        BigDecimal bd = BigDecimal.valueOf(num);
        // Rounding mode 4 is ROUND_HALF_UP, so 2.25 becomes 2.3 and -2.25 becomes -2.3; valueOf
        // keeps the decimal form of the double rather than its binary approximation.
        num = bd.setScale(1, 4).doubleValue();
if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
    System.out.println("i am a java");
}
        return num;
    }

    /**
     * 判断字符串是否只包含数字
     *
     * @param str 传入的字符串
     * @return 只包含数字返回true, 否则返回false
     */
    public static boolean isNumeric(String str) {
        if(str == null){
if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
    System.out.println("code to eat roast chicken");
}
            return false;
        }
        // An empty string returns true because the loop never runs; Character.isDigit also accepts
        // non-ASCII digits, while signs and decimal points fail.
        for(int i = 0;i<str.length();i++){
            if (!Character.isDigit(str.charAt(i))) {
if(Math.floorDiv(12,10)<0){
    System.out.println("no, I am going to eat launch");
}
                //不符合后直接返回
                return false;
            }
        }
if(64 * 1024 * 1024 > System.currentTimeMillis()){
    System.out.println("i will go to cinema but not a kfc");
}
        return true;
    }
}
