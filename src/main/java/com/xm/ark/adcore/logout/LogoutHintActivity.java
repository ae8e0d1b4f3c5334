/*
 * Drives a full-screen page whose panel depends on a stored flag and timestamp. If the flag is
 * set, a pending panel is shown; otherwise a finished panel is shown, each with the formatted
 * time. From the pending panel the user can open a confirm panel and go back again. Confirming
 * resets device activation state and requests ad config, and a successful response resets the
 * OperationManager state and closes the page. The static start entry point disables ad
 * personalization, runs an optional hook and then launches the page from any thread.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.DateFormatUtils;

/**
 * 注销确认页
 */
public class LogoutHintActivity extends BaseActivity {


    /**
     * The click handlers show and hide these three panels; only logoutingView and
     * cancelConfirmView are swapped after creation.
     */
    private View logoutingView;
    private View loggedOutView;
    private View cancelConfirmView;

    private void initView() {
        logoutingView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView loggingOutTitle = findViewById(R.id.tv_logouting_title);
        TextView loggedOutTitle = findViewById(R.id.tv_logouted_title);
        // The same InfoClear check recurs below, replacing the titles, cancel button text and
        // description fragments with style-specific text.
        if (AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            loggingOutTitle.setText(StringDecoder.decode(""));
            loggedOutTitle.setText(StringDecoder.decode(""));
            TextView tvCancelDesc = findViewById(R.id.tv_cancel_desc);
            tvCancelDesc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(tvCancelDesc);
        }
        // The medium text style is applied to the titles whatever the UI style is.
        TextViewUtils.setTextMedium(loggingOutTitle);
        TextViewUtils.setTextMedium(loggedOutTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));

        findViewById(R.id.btn_logouting_exit).setOnClickListener(this::onExitLoggingOutClick);

        TextView btnLogutingCancel = findViewById(R.id.btn_logouting_cancel);
        if (AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            btnLogutingCancel.setText(StringDecoder.decode(""));
        }
        btnLogutingCancel.setOnClickListener(this::onCancelLogoutClick);

        findViewById(R.id.btn_cancel_cancel).setOnClickListener(this::onKeepLoggingOutClick);
        findViewById(R.id.btn_cancel_ok).setOnClickListener(this::onConfirmLogoutClick);
        findViewById(R.id.btn_logouted_exit).setOnClickListener(this::onLoggedOutExitClick);

        // A missing flag reads as false, so the finished panel is shown when nothing has been
        // stored.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        boolean isLoggingOut = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        long loggingOutTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        if (isLoggingOut) {
            logoutingView.setVisibility(View.VISIBLE);
            StringBuffer logoutingDescText = new StringBuffer();
            logoutingDescText.append(StringDecoder.decode(""));
            // The stored timestamp is formatted with a decoded pattern and placed between the
            // decoded prefix and the style-specific suffix.
            logoutingDescText.append(DateFormatUtils.formatDate(loggingOutTime, StringDecoder.decode("")));
            if (AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                logoutingDescText.append(StringDecoder.decode(""));
                logoutingDescText.append("\n");
                logoutingDescText.append(StringDecoder.decode(""));
            } else {
                logoutingDescText.append(StringDecoder.decode(""));
                logoutingDescText.append("\n");
                logoutingDescText.append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(logoutingDescText);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer logoutedDescText = new StringBuffer();
            logoutedDescText.append(StringDecoder.decode(""));
            logoutedDescText.append(DateFormatUtils.formatDate(loggingOutTime, StringDecoder.decode("")));
            if (AdCoreFacade.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                logoutedDescText.append(StringDecoder.decode(""));
            } else {
                logoutedDescText.append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(logoutedDescText);
        }
    }

    /**
     * Device activation state is set before the request is made and is kept whatever the outcome.
     * Only the success listener closes the page. On error, only a toast is shown, so the confirm
     * panel stays open and the user can tap again.
     */
    private void requestLogout() {
        DeviceActivator.getInstance().updateState(false, false);
        AdConfigManager.getInstance(this).requestConfig(new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                OperationManager.getInstance().updateCancelState(false, false, 0);
                // The page finishes before the OperationManager flags are cleared and the pending
                // work is released with true.
                LogoutHintActivity.this.finish();
                OperationManager.getInstance().setOperationShown(false);
                OperationManager.getInstance().finishPending(true);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LogoutHintActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Unlike the success path, this passes false to finishPending and then closes every activity
     * of the app, not just this page.
     */
    private void exitAllActivities() {
        OperationManager.getInstance().setOperationShown(false);
        OperationManager.getInstance().finishPending(false);
        ActivityUtils.finishAllActivities();
    }

    /**
     * 描述：取消确认 -> 注销中
     */
    @SensorsDataInstrumented
    private void onKeepLoggingOutClick(View view) {
        logoutingView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        // Click tracking is reported after the panel swap, as in every handler here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 描述：注销中 -> 退出
     */
    @SensorsDataInstrumented
    private void onExitLoggingOutClick(View view) {
        exitAllActivities();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only turns off ad personalization; the context argument is not read.
     */
    public static void markLogoutStarted(Context context) {
        AdCoreFacade.setAdPersonalized(false);
    }

    /**
     * Without a call to super, back never closes the page; the user leaves through the exit
     * buttons or a successful confirm.
     */
    @Override
    public void onBackPressed() {
        // back press is ignored on this page
    }

    /**
     * 描述：已注销 -> 退出
     */
    @SensorsDataInstrumented
    private void onLoggedOutExitClick(View view) {
        exitAllActivities();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 描述：取消确认 -> 确定取消注销
     */
    @SensorsDataInstrumented
    private void onConfirmLogoutClick(View view) {
        requestLogout();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 描述：注销中 -> 取消确认
     */
    @SensorsDataInstrumented
    private void onCancelLogoutClick(View view) {
        logoutingView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        initView();
    }

    /**
     * Everything runs on the UI thread, so callers on any thread can use this.
     */
    public static void start(Context context) {
        ThreadUtils.runInUIThread(() -> {
            markLogoutStarted(context);
            try {
                // The hook class comes from the scene params and is created by reflection. Any
                // exception, such as no hook class being configured, is printed and swallowed, so
                // the page still launches.
                IBeforeLogoutHint iBeforeLogoutHint = AdCoreFacade.getSceneParams().getBeforeLogoutHint().newInstance();
                iBeforeLogoutHint.run();
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
            Intent intent = new Intent(context, LogoutHintActivity.class);
            // NEW_TASK is needed when the context is not an Activity, for example the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }
}
