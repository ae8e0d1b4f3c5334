/*
 * Shows the sign-in welfare screen as a full activity that sets up the status bar, inflates its
 * layout and hosts a SceneSdkSignFragment in its container. onCreate reads an ad path from the
 * launching intent before building the view, because initView passes that path to the fragment
 * together with a start-from extra. The action bar's back button simply finishes the activity.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

/**
 * 签到福利页面
 */
public class SceneSdkSignFuliActivity extends BaseActivity {

    private static final String titleText = StringDecoder.decode("");

    /**
     * Filled by readAdPathFromIntent. It is never null once that method has run, since a fresh
     * SceneAdPath is used when the intent has none.
     */
    private SceneAdPath adPath;

    private void initView() {

        StatusBarUtil.setFadeStatusBarHeight(this.getApplicationContext(),
                findViewById(R.id.sign_fuli_fade_status));
        CommonActionBar actionBar = (CommonActionBar) findViewById(R.id.sign_fuli_actionbar);
        actionBar.setTitle(titleText);
        actionBar.setBackButtonOnClickListener(this::onBackButtonClick);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SceneSdkSignFragment signFragment = SceneSdkSignFragment.newInstance();
        signFragment.setIsHideStatusBar(false);
        // Overwritten with the intent's extra whenever an intent exists. getStringExtra returns
        // null when the extra is absent, so the fragment can receive null here.
        String startFrom = "";
        if (this.getIntent() != null) {
            startFrom = this.getIntent().getStringExtra(StringDecoder.decode(""));
        }
        signFragment.setStartFrom(startFrom);
        signFragment.setAdPath(adPath);
        transaction.add(R.id.sign_fuli_container, signFragment);
        // Allowing state loss avoids the exception a plain commit throws after state has been
        // saved, at the cost that this fragment add may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void readAdPathFromIntent() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(StringDecoder.decode(""));
            if (parcelable instanceof SceneAdPath) {
                adPath = (SceneAdPath) parcelable;
            }
        }
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        // The activity source is set on every path and replaces whatever value a passed-in ad path
        // carried.
        adPath.setActivitySource(StringDecoder.decode(""));
    }

    @SensorsDataInstrumented
    private void onBackButtonClick(View view) {
        this.finish();
        // The click is reported to the analytics helper after finish has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, -1, Color.parseColor(StringDecoder.decode("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);
        // Order matters here. The ad path must be ready before initView passes it to the fragment,
        // and initView must follow setContentView because it looks up views in that layout.
        readAdPathFromIntent();
        initView();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
