/*
 * Deprecated singleton exposing showTip and hideTip calls; getIns creates the one instance lazily
 * under double-checked locking on a volatile field.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

@Deprecated
public class VideoAdFloatController {

    private static volatile VideoAdFloatController sIns;

    /**
     * The context is only used for the first call's construction, and the constructor does not
     * keep it.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController(context);
                }
            }
        }
        VideoAdFloatController ins = sIns;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ins;
    }

    private VideoAdFloatController(Context context) {
    }

    public void showTip(String tipText) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void hideTip() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
