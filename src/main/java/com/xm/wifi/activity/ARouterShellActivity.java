/*
 * Hosts one routed fragment full-screen. onCreate gets a fragment from FragmentRouter using a URL
 * extra. It may merge a boolean flag into the fragment's arguments, then adds the fragment to
 * android.R.id.content. After that transaction commits, the title bar inside the fragment's view
 * gets its back listener. A back click logs an event under pageKey, sets skipBackPress on two
 * fragment classes, and then runs BaseActivity's back handling.
 */
package com.xm.wifi.activity;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.wifi.R;
import com.xm.wifi.safedetect.SafeDetectFragment;
import com.xm.wifi.speedtest.SpeedTestFragment;
import com.xm.wifi.view.BaseCustomTitleBar;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AnalyticsUtils;

/**
 * @Description Fragment容器层Activity，负责根据路由切换Fragment
 */
public class ARouterShellActivity extends BaseTransparentActivity {

    /**
     * Static, so shared by all instances; used as the tracking key on back clicks.
     */
    public static String pageKey = "";

    /**
     * Passed to runOnCommit so it runs after the fragment's view is attached, when base_title_bar
     * can be found. The null check covers fragments without a title bar.
     */
    private final Runnable bindTitleBarTask = this::bindTitleBar;

    private void bindTitleBar() {
        BaseCustomTitleBar titleBar = findViewById(R.id.base_title_bar);
        if (titleBar != null) {
            titleBar.setOnBackClickListener((v) -> onBackClick(v));
        }
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        AnalyticsUtils.trackKeyValue(pageKey, StringDecoder.decode(""));
        // Sets both flags before onBackPressed so the fragments can see them while handling this
        // back press.
        SpeedTestFragment.skipBackPress = true;
        SafeDetectFragment.skipBackPress = true;
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // the routed page is made anew below, so none is restored under it
        currentFragment = FragmentRouter.createFragment(getIntent().getStringExtra(StringDecoder.decode("")));
        // The flag is added only when the extra is true. Existing arguments are kept and the flag
        // is merged into them.
        if (currentFragment != null && getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            Bundle bundle = currentFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean(StringDecoder.decode(""), true);
            currentFragment.setArguments(bundle);
        }
        // If routing gave no fragment, the activity stays empty.
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, currentFragment).runOnCommit(bindTitleBarTask).commit();
        }
    }
}
