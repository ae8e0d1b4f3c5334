/*
 * Lists nearby speed entries in a RecyclerView, using data produced by
 * NearbySpeedBean.getRandomSpeeds. A back button closes the screen.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarHeightUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.NearbySpeedAdapter;
import com.zensaza.traffic.bean.NearbySpeedBean;

import java.util.ArrayList;
import java.util.List;

public class NearbySpeedActivity extends AppCompatActivity {

    /**
     * Starts the screen with no extras; everything it shows is built in onCreate.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NearbySpeedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_speed);
        StatusBarHeightUtils.setStatusBarDarkMode(this,false);
        findViewById(R.id.back_btn_flow).setOnClickListener(v -> onBackClick(v));

        List<NearbySpeedBean> nearbySpeedList = NearbySpeedBean.getRandomSpeeds();
        RecyclerView recyclerView = findViewById(R.id.nearbySpeedRw);
        // The cast requires getRandomSpeeds to return an ArrayList; any other List implementation
        // would throw ClassCastException here.
        NearbySpeedAdapter adapter = new NearbySpeedAdapter((ArrayList<NearbySpeedBean>) nearbySpeedList);
        recyclerView.setAdapter(adapter);
    }


    /**
     * The click is reported to analytics after finish is called.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
