/*
 * Adapter that implements every VideoADExpandListener callback with a body that ignores its map,
 * code and message arguments. A caller can extend it and override only the request, fill, show,
 * click and playback events it needs, leaving the rest as they are.
 */
package com.xm.ark.content.base.video;

import java.util.Map;

public class SimpleVideoADExpandListener implements VideoADExpandListener {


    @Override
    public void onAdRequest(Map<String, Object> map) {
        // None of the maps handed to these callbacks is read or changed here; only an override can
        // use their contents.
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    @Override
    public void onAdRequestSuccess(Map<String, Object> map) {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    /**
     * The code and message arguments are dropped like the map, so request failures go unnoticed
     * unless a subclass overrides this.
     */
    @Override
    public void onAdRequestFail(int i, String s, Map<String, Object> map) {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onAdShow(Map<String, Object> map) {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onAdClicked(Map<String, Object> map) {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onAdFillFail(Map<String, Object> map) {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onAdPlayStart(Map<String, Object> map) {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onAdPlayComplete(Map<String, Object> map) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAdPlayPause(Map<String, Object> map) {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onAdPlayContinue(Map<String, Object> map) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
