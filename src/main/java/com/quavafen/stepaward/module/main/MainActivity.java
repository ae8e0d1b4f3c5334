/*
 * Hosts the home tabs. MainTabPresenter delivers a tab list to onTabsLoaded, which asks the
 * presenter to build matching fragments, swaps them into the ViewPager adapter and rebuilds the
 * bottom text bar. Page swipes and bar taps both lead to selectTab, which recolours the bar and
 * tells the presenter. Shortcut intents are sent to MainViewModel when tabs load and on each new
 * intent. The float window, the guide dialog and back handling are driven by presenter callbacks
 * through the MainTabView interface.
 */
package com.quavafen.stepaward.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.business.shortcut.ShortcutIntentHelper;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainAdViewModel;
import com.quavafen.stepaward.module.main.view.MainTabView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;

/**
 * 首页：服务端下发（或缓存）的 tab 放在 ViewPager 中，底部 tab 栏切换；处理快捷方式/小组件入口、插屏广告、悬浮窗与新手奖励
 */
public class MainActivity extends AppCompatActivity implements MainTabView {
    private MainTabPresenter presenter;
    private MainViewModel mainViewModel;
    private ViewPager viewPager;
    private LinearLayout tabBar;
    private TextView retryView;
    private TextView floatWindow;
    /**
     * tabs and fragments are replaced together in onTabsLoaded, and index i in one matches index i
     * in the other. Both start empty, so the pager shows no pages before the first load.
     */
    private List<MainTabBean> tabs = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_view_pager);
        tabBar = findViewById(R.id.main_tab_bar);
        retryView = findViewById(R.id.main_retry);
        floatWindow = findViewById(R.id.main_float_window);
        // The adapter reads the fragments field on every call, so assigning a new list and calling
        // notifyDataSetChanged is enough to refresh it. Only the page on screen is moved to the
        // resumed state.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A swipe recolours the bar in the same way as a tap does.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The retry view calls refreshTabs(true) and is visible only after a load gave nothing to
        // show.
        retryView.setOnClickListener(v -> presenter.refreshTabs(true));
        floatWindow.setOnClickListener(v -> setFloatWindowVisible(false));
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The views and the view model are set up before start() runs, so any callback from the
        // presenter finds them ready.
        presenter = new MainTabPresenter(this, this);
        presenter.start();
        new ViewModelProvider(this).get(MainAdViewModel.class).loadAd(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent stores the new intent, so later getIntent() calls, such as the one in
        // onTabsLoaded, see it rather than the launch intent.
        setIntent(intent);
        // If tabs have not loaded yet, this gets an empty list; how it copes is up to
        // MainViewModel.
        mainViewModel.handleShortcut(ShortcutIntentHelper.resolveShortcutParcel(intent), tabs, viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int current = viewPager.getCurrentItem();
        // Before the first load, tabs is empty while getCurrentItem() returns 0, so 0 < 0 fails
        // and an empty title is passed instead of an index error.
        String title = current < tabs.size() ? tabs.get(current).getTitle() : null;
        presenter.onPageResumed(title == null ? "" : title);
    }

    @Override
    public void onTabsLoaded(List<MainTabBean> tabList, boolean hasCache) {
        // A null list, or a build that yields nothing, shows the retry view and returns early,
        // keeping whatever tabs were shown before.
        ArrayList<Fragment> built = tabList == null ? null : presenter.buildTabFragments(tabList);
        boolean empty = built == null || built.isEmpty();
        retryView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        tabs = tabList;
        fragments = built;
        // The adapter is told only after both lists are replaced, so it never pairs new fragments
        // with old titles.
        viewPager.getAdapter().notifyDataSetChanged();
        tabBar.removeAllViews();
        // The loop runs over the fragment count and reads tabs.get(i), so tabList must hold at
        // least as many entries as the built fragments.
        for (int i = 0; i < fragments.size(); i++) {
            MainTabBean tab = tabs.get(i);
            TextView item = new TextView(this);
            item.setText(tab.getTitle());
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> onTabClick(tab));
            // Zero width with weight 1 splits the bar evenly: with 4 tabs, each item takes a
            // quarter of the width.
            tabBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The current page is selected again, because the rebuilt bar items start with default
        // colours.
        selectTab(viewPager.getCurrentItem());
        // A shortcut in the launch intent can only go to a tab once tabs exist, so it is handled
        // here as well as in onNewIntent.
        mainViewModel.handleShortcut(ShortcutIntentHelper.resolveShortcutParcel(getIntent()), tabs, viewPager);
        presenter.checkGuideReward();
    }

    private void onTabClick(MainTabBean tab) {
        // If the tab opens an ad or has its own action handled, the page does not change.
        // Otherwise the pager moves to the tab's position in the current list.
        if (presenter.tryOpenAdTab(tab, this) || presenter.handleTabAction(this, tab.getId())) {
            return;
        }
        // indexOf compares by equals, which MainTabBean does not override, so it finds this exact
        // object. The bar is rebuilt with every new list, so the lookup always uses the current
        // entries.
        viewPager.setCurrentItem(tabs.indexOf(tab));
    }

    private void selectTab(int index) {
        // The item at the selected index is painted blue and all the others grey.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
        }
        presenter.onTabSelected(index);
    }

    @Override
    public void showGuideReward() {
        // The guide is marked finished only when OK is pressed. Closing the dialog any other way
        // leaves the flag false.
        new AlertDialog.Builder(this)
                .setTitle(R.string.business_guide_reward)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> GuideRewardUtils.setFinishGuide())
                .show();
    }

    @Override
    public void showFloatWindow(int times) {
        // The count is shown as plain text, for example 3 becomes "3", before the window is made
        // visible.
        floatWindow.setText(String.valueOf(times));
        setFloatWindowVisible(true);
    }

    @Override
    public void setFloatWindowVisible(boolean visible) {
        floatWindow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The presenter can take over the back press. Only when it declines does the activity
        // close as usual.
        if (!presenter.shouldInterceptBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.destroy();
        super.onDestroy();
    }
}
