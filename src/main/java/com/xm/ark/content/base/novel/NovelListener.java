/*
 * Receives the NovelPage once a novel has loaded.
 */
package com.xm.ark.content.base.novel;

import unnamed.NovelPage;

/**
 * 小说加载回调
 */
public interface NovelListener {

    void onLoaded(NovelPage page);
}
