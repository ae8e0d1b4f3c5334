/*
 * Receives the news items for a channel, or an error message, from InfoLoader.loadData.
 */
package com.xm.ark.content.base.info;

import java.util.List;

/**
 * 资讯数据（非页面）加载回调
 */
public interface InfoNativeListener {

    void onLoadedContent(String channel, List<InfoData> list);

    void onLoadedContentError(String message);
}
