/*
 * Carries a failure code and message to withdraw listeners. The controller's network error path
 * fills both, with code 11 and the Volley message.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

public class WithdrawError {

    private int code;
    private String message;

    /**
     * message stays null here, and in the message-only constructor code stays 0, so callers should
     * handle both defaults.
     */
    public WithdrawError(int code) {
        this.code = code;
    }

    public WithdrawError(String message) {
        this.message = message;
    }

    public WithdrawError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        int code = this.code;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return code;
    }

    public String getMessage() {
        String message = this.message;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return message;
    }


}
