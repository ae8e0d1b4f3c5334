/*
 * Playback lifecycle callbacks for video content, plus an error with a code and message, and page
 * close.
 */
package com.xm.ark.content.base.video;

/**
 * 视频播放过程的回调
 */
public interface VideoExpandListener {

    void onError(int code, String msg);

    void onPageClose();

    void onPlay();

    void onPause();

    void onContinue();

    void onCompletion();
}
