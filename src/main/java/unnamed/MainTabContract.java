/*
 * Presenter contract in which every method has a do-nothing default, so an implementation
 * overrides only the lifecycle, tab and popup hooks it needs. The boolean hooks default to false
 * and buildTabFragments defaults to null, so callers must cope with a null fragment list from a
 * presenter that builds no tabs.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面 presenter：销毁；首页 tab 的 presenter（MainTabPresenter）另有 tab 的加载与切换
 */
public interface MainTabContract {

    default void destroy() {
    }

    default void start() {
    }

    default void fetchPopUpConfig() {
    }

    default void onPageResumed(String source) {
    }

    default void fetchRewardCount() {
    }

    @Nullable
    default ArrayList<Fragment> buildTabFragments(@Nullable List<MainTabBean> tabBeans) {
        return null;
    }

    /**
     * False by default, so back presses are not intercepted unless an implementation overrides
     * this.
     */
    default boolean shouldInterceptBack() {
        return false;
    }

    default boolean handleTabAction(Context context, int tabId) {
        return false;
    }

    default boolean isStepTab(int tabId) {
        return false;
    }

    default boolean isSpecialTab(int tabId) {
        return false;
    }

    default void onTabSelected(int index) {
    }

    default boolean tryOpenAdTab(MainTabBean item, Context context) {
        return false;
    }

    default void checkGuideReward() {
    }

    default void refreshTabs(boolean showToast) {
    }

    default void initFloatWindow() {
    }
}
