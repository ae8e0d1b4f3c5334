/*
 * Volley error that carries an application-level error code, a message and a status. The request
 * classes fill it through setters when a response envelope's code differs from the expected
 * success code. getMessage is overridden to return only mMessage. A message passed to a
 * constructor goes to Throwable and is not what getMessage returns, so getMessage gives null until
 * setMessage is called.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 封装的Volley错误类型
 * extends Volley错误类
 */
public class QuavafenServerError extends VolleyError {

    /** 状态*/
    private int mStatus;

    /** 错误信息*/
    private String mMessage;

    /** 错误编码*/
    private int mErrorCode;

    /**
     * 构造方法
     */
    public QuavafenServerError() {
        super();
    }

    /**
     * 构造方法
     * @param exception 错误
     */
    public QuavafenServerError(final Throwable exception) {
        super(exception);
    }

    /**
     * 构造方法
     * @param message 错误信息
     */
    public QuavafenServerError(String message) {
        // Throwable keeps this message, but the overridden getMessage returns mMessage instead.
        super(message);
    }

    /**
     * 构造方法
     * @param message 错误信息
     * @param reason 错误
     */
    public QuavafenServerError(String message, Throwable reason) {
        super(message, reason);
    }

    /**
     * 构造方法
     * @param networkResponse 对应的响应
     */
    public QuavafenServerError(final NetworkResponse networkResponse) {
        super(networkResponse);
    }

    /**
     * 获取错误编码
     * @return 错误编码
     */
    public int getErrorCode() {
        // Stays 0 until setErrorCode is called.
        int errorCode = mErrorCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return errorCode;
    }

    /**
     * 获取错误信息
     * @return 错误信息
     */
    @Override
    public String getMessage() {
        // Ignores any message held by Throwable; null unless setMessage was called.
        String message = mMessage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return message;
    }

    /**
     * 获取状态
     * @return 状态
     */
    public int getStatus() {
        // Stays 0 until setStatus is called.
        int status = mStatus;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return status;
    }

    /**
     * 设置错误码
     * @param errCode 错误码
     */
    public void setErrorCode(int errCode) {
        // The request classes set this to the envelope code that failed to match.
        mErrorCode = errCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置错误信息
     * @param message 错误信息
     */
    public void setMessage(final String message) {
        // The request classes pass the envelope's message field, which is an empty string when
        // that field is absent.
        mMessage = message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置状态
     * @param status 状态
     */
    public void setStatus(int status) {
        this.mStatus = status;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
