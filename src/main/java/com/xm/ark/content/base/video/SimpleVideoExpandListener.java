/*
 * Adapter for VideoExpandListener whose error, page-close and playback-state callbacks ignore
 * their inputs, so a subclass overrides only the events it cares about.
 */
package com.xm.ark.content.base.video;

public class SimpleVideoExpandListener implements VideoExpandListener {

    /**
     * The error code and message are not read, so errors are dropped unless a subclass overrides
     * this.
     */
    @Override
    public void onError(int code, String msg) {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onPageClose() {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onPlay() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    @Override
    public void onPause() {
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onContinue() {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onCompletion() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
