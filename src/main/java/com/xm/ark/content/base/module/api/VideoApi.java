/*
 * Video entry point that loads content into an Activity using VideoParams and a ContentConfig.
 */
package com.xm.ark.content.base.module.api;

import android.app.Activity;

import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.video.VideoParams;

/**
 * 视频
 */
public interface VideoApi {

    void loadVideo(Activity activity, VideoParams params, ContentConfig config);
}
