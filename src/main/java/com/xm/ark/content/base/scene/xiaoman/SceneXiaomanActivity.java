/*
 * Full-screen host for one Xiaoman content fragment under a CommonActionBar. onCreate picks the
 * fragment from the launching intent and passes itself as the fragment's XiaomanExtra, so the
 * fragment can close the activity or set the bar title. It then swaps the fragment into the
 * content container. Back presses from the system or from the bar's back button reach the fragment
 * first, and the fragment is destroyed when the activity is.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.content.XiaomanFragmentProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.content.R;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements XiaomanExtra {


    /**
     * Stays null if the intent carries neither expected extra; every use checks for null, which
     * leaves only the action bar on screen.
     */
    private XiaomanFragment fragment;
    private CommonActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        actionBar = ((CommonActionBar) findViewById(R.id.content_sdk_xiaoman_layout_actionbar));
        // Routes the bar's back button through onBackPressed, so it gets the same fragment-first
        // handling as the system back key, then reports the click to Sensors Data auto-tracking.
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SceneXiaomanActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {}
            }
        });
        Intent intent = getIntent();
        // The string extra is checked first, so when both extras are present the provider fragment
        // wins and the serializable config is ignored.
        if (intent != null && intent.hasExtra(StringDecoder.decode(""))) {
            String contentId = intent.getStringExtra(StringDecoder.decode(""));
            fragment = new XiaomanFragmentProvider(contentId).getFragment();
        } else if (intent != null && intent.hasExtra(StringDecoder.decode(""))) {
            // The config is passed on unchanged in the fragment's arguments bundle, where the
            // fragment can reach it through getArguments.
            Serializable config = intent.getSerializableExtra(StringDecoder.decode(""));
            SceneXiaomanFragment sceneXiaomanFragment = new SceneXiaomanFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(""), config);
            sceneXiaomanFragment.setArguments(bundle);
            this.fragment = sceneXiaomanFragment;
        }

        if (fragment != null) {
            fragment.setExtraFunction(this);
            // commitAllowingStateLoss lets the transaction run even after state was saved, at the
            // cost that it may be lost if the activity is later restored.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_sdk_scene_xiaoman_layout_content, fragment.getNativeFragment())
                    .commitAllowingStateLoss();
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onDestroy() {
        // Skipped when no fragment was created from the intent.
        if (fragment != null) {
            fragment.destroy();
        }
        super.onDestroy();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onBackPressed() {
        // When the fragment reports that it consumed the back press, the activity stays open;
        // otherwise normal back handling applies.
        if (fragment != null && fragment.backPressed()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        super.onBackPressed();
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onFinishActivity() {
        // Called by the fragment through XiaomanExtra to close this activity.
        finish();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onReceivedTitle(String webViewTitle) {
        // Null or empty titles are ignored, so the bar keeps its previous title.
        if (actionBar != null && !TextUtils.isEmpty(webViewTitle)) {
            actionBar.setTitle(webViewTitle);
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
