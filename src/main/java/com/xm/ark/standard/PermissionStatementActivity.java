/*
 * Activity that shows an explanation text passed in its launch intent and closes itself when a
 * PermissionEvent is posted on the default EventBus.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xm.ark.R;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请权限时在系统弹窗上方说明用途；权限流程结束（PermissionEvent）时关闭
 */
public class PermissionStatementActivity extends Activity {

    public static class PermissionEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_permission_statement);
        ((TextView) findViewById(R.id.permission_statement_text))
                .setText(getIntent().getStringExtra(StringDecoder.decode("")));
        // Registered here and unregistered in onDestroy, so the activity only listens while it
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN thread mode lets finish run on the UI thread whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
