/*
 * Exposes a Baidu content page's CpuAdView and a way to request its data again.
 */
package com.xm.ark.content.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * 百度资讯页对外的扩展：取当前的 CpuAdView、刷新
 */
public interface IBaiduExpand {

    CpuAdView getContentView();

    void requestData();
}
