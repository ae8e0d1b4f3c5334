/*
 * Success callback that gives the loader to use and the channel names it can load.
 */
package com.xm.ark.content.base.info;

import com.xm.ark.content.base.ContentListener;

import java.util.List;

/**
 * 资讯加载回调：给出加载器与频道列表
 */
public interface InfoListener extends ContentListener {

    void onLoaded(InfoLoader loader, List<String> channels);
}
