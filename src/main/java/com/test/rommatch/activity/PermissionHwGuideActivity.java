/*
 * Shows a GuideToastView full screen that flips between its two steps every 1.5 seconds until the
 * user taps it. The repeating step runs on a Handler and is torn down in onDestroy.
 */
package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.view.GuideToastView;

/**
 * 华为引导：GuideToastView 的华为样式，两步说明每 1.5 秒轮换，点一下关闭。
 */
public class PermissionHwGuideActivity extends AppCompatActivity {
    private final Handler handler = new Handler();
    private GuideToastView guideView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
        // The new-task flag lets launch be called with a non-Activity context, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideView = new GuideToastView(this);
        guideView.setOnClickListener(v -> finish());
        setContentView(guideView);
        nextStep();
    }

    private void nextStep() {
        guideView.toggleStep();
        handler.postDelayed(this::nextStep, 1500);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending nextStep so the loop stops and no longer touches the view after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
