/*
 * Checks MainViewModel.handleShortcut against three tabs whose urls are home, wifi and mine, with
 * a ViewPager on a minimal adapter.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.business.shortcut.ShortcutParcel;
import com.quavafen.stepaward.business.shortcut.ShortcutType;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    /** A shortcut selects the main tab whose url holds the shortcut's tab path. */
    @Test
    public void shortcutSelectsTheTabOfItsTabPath() {
        List<MainTabBean> tabs = new ArrayList<>();
        for (String url : new String[]{"home", "wifi", "mine"}) {
            MainTabBean tab = new MainTabBean();
            tab.setUrl(url);
            tabs.add(tab);
        }
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        // The adapter only reports a count of three and creates no pages, which is enough for the
        // pager to accept item 2.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Type and name both say wifi, which is tab 1, but the tab path is mine, so landing on
        // item 2 shows that the tab path decides which tab is selected.
        new MainViewModel().handleShortcut(new ShortcutParcel(ShortcutType.SHORTCUT_WIFI, "wifi", "", "mine", -1), tabs, pager);
        assertEquals(2, pager.getCurrentItem());
    }
}
