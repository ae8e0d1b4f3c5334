/*
 * Shows a blocking "app stopped" screen whose title and detail come from shared preferences. The
 * title goes into a text view and the detail is rendered in a WebView. The exit button closes
 * every activity, and the back key is ignored. On destroy it clears OperationManager's shown flag,
 * so a later request can open the screen again.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.view.FakeBoldTextView;
import com.obraren.step_obraren.StringDecoder;

/**
 * 描述：应用停运
 */
public class AppStopOperationActivity extends BaseActivity {
    private String title;
    private String detail;

    /**
     * Posts to the UI thread and adds FLAG_ACTIVITY_NEW_TASK, because callers such as
     * OperationManager pass the Application context and not an Activity.
     */
    public static void start(Context context){
        ThreadUtils.runInUIThread(() -> {
            Intent appLaunch = new Intent(context, AppStopOperationActivity.class);
            appLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appLaunch);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        // Because back presses are swallowed, this button is the user's only way out, and it
        // finishes every activity in the app.
        findViewById(R.id.operation_exit_app).setOnClickListener(v -> {
            ActivityUtils.finishAllActivities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        title = sp.getString(StringDecoder.decode(""));
        detail = sp.getString(StringDecoder.decode(""));
        ((FakeBoldTextView) findViewById(R.id.operation_title)).setText(title);
        WebView wv = findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // The base URL is null, so the detail is loaded as inline data using the stored MIME type
        // and encoding.
        wv.loadDataWithBaseURL(null, detail, mimeType, encoding, null);
        // Reports the same load to the analytics helper with identical arguments, so tracking sees
        // the content that was shown.
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(wv,null,detail,mimeType,encoding,null);
    }

    @Override
    protected void onDestroy() {
        // Resetting the flag lets getOperationShown report false once the page is gone.
        OperationManager.getInstance().setOperationShown(false);
        super.onDestroy();
    }

    /**
     * 禁止用户点击返回键
     */
    @Override
    public void onBackPressed() {

    }
}
