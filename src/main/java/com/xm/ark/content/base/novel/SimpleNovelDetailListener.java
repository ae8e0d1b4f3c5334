/*
 * Implements every NovelDetailListener callback with no effect, so a subclass can override only
 * the events it needs.
 */
package com.xm.ark.content.base.novel;

import com.xm.ark.content.base.ContentAdType;

public class SimpleNovelDetailListener implements NovelDetailListener {

    /**
     * Load errors are ignored here; a subclass that must react to them has to override this
     * method.
     */
    @Override
    public void onLoadedError(String errorMessage) {
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onLoaded() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns an empty, non-null string by default; override to return something else.
     */
    @Override
    public String onLogin() {
        System.out.println("i will go to cinema but not a kfc");
        return "";
    }

    @Override
    public void onReading() {
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onAdLoaded(ContentAdType type) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAdShow(ContentAdType type) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAdShowFailed(ContentAdType type) {
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onAdFailed(ContentAdType type, String reason) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
