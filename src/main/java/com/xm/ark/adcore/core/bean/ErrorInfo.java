/*
 * Mutable pair of an integer error code and a message, marked @Keep so the class and fields keep
 * their names.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

/**
 * 错误对象
 */
@Keep
public class ErrorInfo {
    //错误码
    @Keep
    private int code;

    //错误信息
    @Keep
    private String message;

    /**
     * Leaves code at 0 and message at null until the setters are called.
     */
    public ErrorInfo() {

    }

    /**
     * Stores both values as given, with no range check on the code and no null check on the
     * message.
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Keep
    public int getCode() {
        int code = this.code;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String toString() {
        // Concatenates the code and message between fixed text, ending with a quote and a closing
        // brace.
        return StringDecoder.decode("") + code + StringDecoder.decode("") + message + '\'' +
                '}';
    }
}
