/*
 * Callbacks across novel reading: load result, reading, login, and ad events tagged with a
 * ContentAdType.
 */
package com.xm.ark.content.base.novel;

import com.xm.ark.content.base.ContentAdType;

/**
 * 小说阅读过程的回调
 */
public interface NovelDetailListener {

    void onLoadedError(String errorMessage);

    void onLoaded();

    /**
     * Unlike the other callbacks, this one returns a String to its caller.
     */
    String onLogin();

    void onReading();

    void onAdLoaded(ContentAdType type);

    void onAdShow(ContentAdType type);

    void onAdShowFailed(ContentAdType type);

    void onAdFailed(ContentAdType type, String reason);
}
