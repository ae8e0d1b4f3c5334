/*
 * Tracks the scene path each ViewPager page was last shown with, and on each page selection tells
 * that page's callback whether the path has changed. Subclasses supply the current path and the
 * per-page PathStateCallback. onPageSelected compares the paths, caches a path built from the
 * current one, stores the page index and then calls the onSceneChanged hook.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 功能描述：页面切换监听者
 */
public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {
    //当前一级页面的位置
    private int currentPage;

    //缓存每个tab上次的活动来源
    private Map<Integer, SceneAdPath> pathCache = new HashMap<>();

    private SceneAdPath defaultPath;

    /**
     * 两个path是否相等
     *
     * @param currentPath 当前的活动
     * @param lastPath    上次的活动
     * @return 若相等则为true，不相等则为false
     */
    private boolean isSamePath(SceneAdPath currentPath, SceneAdPath lastPath) {
        // A null on either side counts as different, so a page with no cached path and a null
        // defaultPath reports a change.
        if (currentPath == null || lastPath == null) {
            return false;
        }
        // Only entrance and source are compared.
        return Objects.equals(lastPath.getActivityEntrance(), currentPath.getActivityEntrance()) &&
                Objects.equals(lastPath.getActivitySource(), currentPath.getActivitySource());
    }

    public abstract SceneAdPath getCurrentPath();

    public abstract PathStateCallback getPathListener(int fromPage);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int clickPageIndex) {

        PathStateCallback pageListener = getPathListener(clickPageIndex);

        SceneAdPath currentPath = getCurrentPath();
        if (pageListener != null) {
            SceneAdPath lastPath = pathCache.get(clickPageIndex);
            // The flag is the negation of isSamePath, so true means the path changed.
            pageListener.onPathChecked(currentPath, !isSamePath(currentPath, lastPath != null ? lastPath : defaultPath));
        }

        // The cache is updated even when the page has no callback, so this page's next comparison
        // is against this visit.
        pathCache.put(clickPageIndex, new SceneAdPath(currentPath));

        currentPage = clickPageIndex;

        onSceneChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 可以研判下场景的变化
     */
    public void onSceneChanged() {

    }
}
