package com.xm.ark.statistics.support;

import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 页面切换后  路由匹配后的回调
 */
public interface PathStateCallback {

    /**
     * path匹配结束后的回调
     *
     * @param curSceneAdPath 当前ViewPager切换后的路由（如换页成功，类似每日任务->福利）
     * @param isSuccess      路由是否已经变化
     */
    void onPathChecked(SceneAdPath curSceneAdPath, boolean isSuccess);

}
