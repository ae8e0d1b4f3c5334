package com.xm.ark.content.base.video;

/**
 * 视频内容的回调
 */
public interface VideoListener {
}
