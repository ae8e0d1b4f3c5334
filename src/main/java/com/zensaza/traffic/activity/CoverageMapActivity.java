/*
 * Shows three web pages as operator tabs, each held by its own FiveGFragment set up with a
 * different URL. Only one fragment is visible at a time inside webview_container. The first one is
 * shown on creation. Tab changes go through switchTab, which picks the fragment, and then through
 * showFragment, which hides the current one and reveals or adds the target.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarHeightUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.view.OperatorTablayout;
import com.obraren.step_obraren.StringDecoder;

public class CoverageMapActivity extends AppCompatActivity {
    FiveGFragment firstFragment;
    FiveGFragment secondFragment;
    FiveGFragment thirdFragment;
    /**
     * Tracks the visible fragment so the next switch can hide it; it stays null until the first
     * showFragment call.
     */
    private Fragment currentFragment = null;
    public static void launch(Context context) {
        Intent intent = new Intent(context, CoverageMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three fragments are created fresh on each onCreate and receive their URLs before the
        // first one is shown.
        super.onCreate(null); // the tabs are made anew below, so none is restored over them
        setContentView(R.layout.activity_coverage_map);
        StatusBarHeightUtils.setStatusBarDarkMode(this,false);
        findViewById(R.id.back_btn_flow).setOnClickListener(v -> onBackClick(v));
        firstFragment = new FiveGFragment();
        secondFragment = new FiveGFragment();
        thirdFragment = new FiveGFragment();

        firstFragment.setUrl(StringDecoder.decode(""));
        secondFragment.setUrl(StringDecoder.decode(""));
        thirdFragment.setUrl(StringDecoder.decode(""));

        showFragment(firstFragment);

        //选项卡切换
        OperatorTablayout operatorTablayout = findViewById(R.id.operator_tab);
        operatorTablayout.setOnTabChangeListener((position) -> switchTab(position));
    }

    /**
     * Hiding and showing, rather than replacing, keeps each fragment and its loaded page alive.
     * The first visit to a tab adds its fragment; later visits only show it again. For example,
     * tabs 0, 1, 0 add first, add second, then show first.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.webview_container, fragment);
        }
        currentFragment = fragment;
        ft.commit();
    }


    /**
     * Position 0 maps to the first fragment and 1 to the second. Any other value, including 2 or a
     * negative number, maps to the third.
     */
    private void switchTab(int position) {
        Fragment targetFragment = null;
        switch (position) {
            case 0:
                targetFragment = firstFragment;
                break;
            case 1:
                targetFragment = secondFragment;
                break;
            default:
                targetFragment = thirdFragment;
                break;
        }
        showFragment(targetFragment);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
