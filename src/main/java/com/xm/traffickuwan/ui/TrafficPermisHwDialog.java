/*
 * A centered dialog fragment that asks the user to grant one of two permissions: usage access or
 * the floating-window permission. onCreateView inflates the layout, clears the window background,
 * centers the window and makes it non-cancelable. onViewCreated then binds the views and picks the
 * image and caption from floatWindowMode, so that flag must be set before the view is created. In
 * usage-access mode, the open button checks the usage-stats app op and opens the usage-access
 * settings screen when it is not allowed. The dialog then dismisses in either mode. Lifecycle
 * overrides forward to the Sensors Data fragment tracking helpers.
 */
package com.xm.traffickuwan.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.xm.traffickuwan.R;

public class TrafficPermisHwDialog extends DialogFragment {

    private TextView openButton;
    private ImageView closeButton;
    private TextView bottomText;
    /**
     * Set from the inflater in onCreateView. The open-button listener uses it to reach
     * AppOpsManager, so it is null until the view has been created.
     */
    private Context context;
    private ImageView backgroundImage;
    /**
     * False selects the usage-access variant. onViewCreated reads it to choose image and text, and
     * the open-button click reads it to decide whether to check permission.
     */
    private boolean floatWindowMode = false;
    private Activity activity;

    /**
     * The fragment framework recreates fragments through this public no-argument constructor.
     */
    public TrafficPermisHwDialog() {
    }

    public TrafficPermisHwDialog(Activity context) {
        activity = context;
    }

    /**
     * Finds the four views and wires both buttons. It is called from onViewCreated, so the show
     * methods only work after that point.
     */
    private void bindViews(View root) {
        backgroundImage = root.findViewById(R.id.iv_bg_img);
        openButton = root.findViewById(R.id.tv_to_open);
        closeButton = root.findViewById(R.id.iv_close);
        bottomText = root.findViewById(R.id.tv_bottom_text);

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                boolean permitted;
                // Only usage-access mode on API 19 and up checks the permission; floating-window
                // mode goes straight to dismiss.
                if (!floatWindowMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    // checkOpNoThrow returns a mode code instead of throwing. Any mode other than
                    // MODE_ALLOWED, for example MODE_IGNORED or MODE_DEFAULT, counts as not
                    // granted.
                    int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                            android.os.Process.myUid(), ContextUtil.getPackageName());
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        permitted = true;
                    } else {
                        permitted = false;
                    }
                    if (!permitted) {
                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        // The settings screen's result comes back to this fragment with request
                        // code 10.
                        startActivityForResult(intent, 10);
                    }
                }

                // Runs whether or not settings were opened, so the dialog is gone when the user
                // returns. The click is reported to analytics after dismissal.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Switches image and caption to the floating-window variant. backgroundImage and bottomText
     * must already be bound by bindViews.
     */
    public void showFloatWindowPermission() {
        backgroundImage.setImageResource(R.mipmap.icon_traffic_permiss_del_bg);
        bottomText.setText("开启应用悬浮窗权限");
    }

    /**
     * Affects the image and text only if called before onViewCreated. The click handler reads it
     * at click time.
     */
    public void setFloatWindowMode(boolean floatWindowMode) {
        this.floatWindowMode = floatWindowMode;
    }

    public void showUsagePermission() {
        backgroundImage.setImageResource(R.mipmap.icon_traffic_permis_app_bg);
        bottomText.setText("开启应用使用权限");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();

        View root = inflater.inflate(R.layout.dialog_traffic_permission_hw, container, false);
        // Transparent window background, so only the layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back presses and outside touches no longer close the dialog; only the two buttons do.
        setCancelable(false);

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        return root;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        if (floatWindowMode) {
            showFloatWindowPermission();
        } else {
            showUsagePermission();
        }
        // Reports the view creation to analytics once the views are bound and filled.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
