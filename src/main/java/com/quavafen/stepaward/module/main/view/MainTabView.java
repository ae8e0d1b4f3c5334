/*
 * The callbacks MainTabPresenter uses to drive the home screen: delivering tabs, showing the guide
 * reward and controlling the float window.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/**
 * 首页视图：MainTabPresenter 回调
 */
public interface MainTabView {
    /**
     * tabs can be null; MainActivity then shows its retry view.
     */
    void onTabsLoaded(List<MainTabBean> tabs, boolean hasCache);

    void showGuideReward();

    void showFloatWindow(int times);

    void setFloatWindowVisible(boolean visible);
}
