/*
 * Holds a user's sign-in state as a serializable value object: whether sign-in is already done, a
 * sign-in count and an int time value for receiving coins. Callers fill it through the setters and
 * read it back through the getters. No field is checked or derived, so each getter returns exactly
 * what was last set, with defaults of zero and false.
 */
package com.xm.ark.support.functions.sign_fuli.data;

import android.os.Build;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be stored whole in a Bundle or Intent extra, or
 * written with Java object streams.
 */
public class SignInfoBean implements Serializable {

    private int receiveCoinTimeMillis;
    private boolean alreadySignIn;
    private int signCount;

    public int getReceiveCoinTimeMillis() {
        int i = receiveCoinTimeMillis;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
        }
        return i;
    }

    public int getSignCount() {
        int i = signCount;
        for (int n = 0; n < 10; n++) {
                    }
        return i;
    }

    public boolean isAlreadySignIn() {
        boolean b = alreadySignIn;
        if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }

    public void setAlreadySignIn(boolean alreadySignIn) {
        this.alreadySignIn = alreadySignIn;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
        }
    }

    public void setReceiveCoinTimeMillis(int receiveCoinTimeMillis) {
        this.receiveCoinTimeMillis = receiveCoinTimeMillis;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
        }
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
        for (int n = 0; n < 10; n++) {
                    }
    }
}
