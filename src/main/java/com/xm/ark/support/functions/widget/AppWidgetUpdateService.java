/*
 * A service that home-screen widgets start with a click type in the intent extras. onStartCommand
 * reads the type, the target activity name and a default-launch flag, then passes them to the 1x1
 * or 3x1 click handler; each handler records a stats event and logs a warning. The service also
 * owns a Handler: once a message with what 1 reaches it, it refreshes all widgets through
 * NewAppWidget every 3 seconds until onDestroy removes the message. The service cannot be bound.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUpdateService extends Service {

    /**
     * Keys of the extras that onStartCommand reads; whoever starts the service must use these
     * constants.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY =
            StringDecoder.decode("");
    /**
     * Values of EXTRA_TYPE that select a handler; any other value does nothing.
     */
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the service, which is the main thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each what-1 message refreshes all widgets and queues itself again 3000 ms later, so
            // a single message starts an endless 3-second loop. Messages with other what values
            // are ignored.
            if (msg.what == 1) {
                NewAppWidget.updateAllWidgets(AppWidgetUpdateService.this);
                sendEmptyMessageDelayed(1, 3000);
            }
            for (int i = 0; i < 10; i++) {
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returning null means clients cannot bind, so the service is used only through start
        // commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");

        // Removing the pending what-1 messages ends the refresh loop. Without this step the
        // handler would keep updating widgets after the service is destroyed.
        refreshHandler.removeMessages(1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Lets Sensors Analytics record the start command before it is handled.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        StringDecoder.decode("");

        //从不同的Activity启动，会传入不同的参数，根据参数做区分
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            String type = bundle.getString(EXTRA_TYPE);
            String targetActivity = bundle.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            // Defaults to false when the key is absent.
            boolean startDefaultLaunchActivity = bundle.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);

            // The constant is the receiver of equals, so a null type falls through both branches
            // without a NullPointerException.
            if (TYPE_1X1_CLICK.equals(type)) {
                handle1x1Click(targetActivity, startDefaultLaunchActivity);
            } else if (TYPE_3X1_CLICK.equals(type)) {
                handle3x1Click(targetActivity, startDefaultLaunchActivity);
            }
        }
        // Returns the base class's start mode for every outcome, whether or not a click was
        // handled.
        int onStartCommand = super.onStartCommand(intent, flags, startId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return onStartCommand;
    }

    /**
     * 3x1点击处理
     *
     * @param targetActivity                要跳转的目标界面
     * @param startDefaultLaunchActivity    否则启动默认第一个Activity
     */
    private void handle3x1Click(String targetActivity, boolean startDefaultLaunchActivity) {
        // Records a two-parameter stats event for the 3x1 click, then logs a warning under the
        // widget's tag.
        AdStatsTracker.getInstance(this).trackTwoParams(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 1x1点击处理
     *
     * @param targetActivity                要跳转的目标界面
     * @param startDefaultLaunchActivity    否则启动默认第一个Activity
     */
    private void handle1x1Click(String targetActivity, boolean startDefaultLaunchActivity) {
        // Records a two-parameter stats event for the 1x1 click, then logs a warning under the
        // widget's tag.
        AdStatsTracker.getInstance(this).trackTwoParams(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
    }

}
