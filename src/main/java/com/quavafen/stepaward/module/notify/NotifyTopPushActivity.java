/*
 * A top-of-screen notice that shows a reward line from its intent extras, and closes when its root
 * view is tapped.
 */
package com.quavafen.stepaward.module.notify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 通知栏顶部推送浮层：NotifyTopPushLauncher 带着是否显示奖励与奖励内容打开它，点一下关闭
 */
public class NotifyTopPushActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_top_push);
        Intent intent = getIntent();
        TextView reward = findViewById(R.id.notify_top_push_reward);
        reward.setText(intent.getStringExtra(StringDecoder.decode("")));
        // The reward line is hidden unless the boolean extra is present and true; the default is
        // false.
        reward.setVisibility(intent.getBooleanExtra(StringDecoder.decode(""), false) ? View.VISIBLE : View.GONE);
        // A tap anywhere on the root view closes the notice.
        findViewById(R.id.notify_top_push_root).setOnClickListener(v -> finish());
    }
}
