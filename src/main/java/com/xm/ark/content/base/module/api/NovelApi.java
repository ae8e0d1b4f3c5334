/*
 * Novel entry point that loads content into an Activity using NovelParams and a ContentConfig.
 */
package com.xm.ark.content.base.module.api;

import android.app.Activity;

import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.novel.NovelParams;

/**
 * 小说
 */
public interface NovelApi {

    void loadNovel(Activity activity, NovelParams params, ContentConfig config);
}
