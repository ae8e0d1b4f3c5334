/*
 * Shows a centred dialog that cannot be cancelled and asks the user to allow an app-op for this
 * app. The open button checks that op through AppOpsManager and starts an activity when the op is
 * not allowed. The launch happens only while permissionRevoked is false. Either button dismisses
 * the dialog. permissionRevoked also decides, at view creation, whether the revoked or the default
 * artwork and bottom text are shown.
 */
package com.zensaza.traffic.dialog;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficPermisDialog extends DialogFragment {

    private Context context;
    private ImageView bgImage;
    private ImageView closeButton;
    private TextView openSettingButton;
    private TextView bottomText;
    /**
     * Selects the revoked artwork in onViewCreated and skips the app-op check and activity launch
     * in the open button.
     */
    private boolean permissionRevoked;

    private void initViews(View view) {
        bgImage = (ImageView) view.findViewById(R.id.iv_bg_img);
        openSettingButton = (TextView) view.findViewById(R.id.tv_to_open);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        bottomText = (TextView) view.findViewById(R.id.tv_bottom_text);
        openSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //前提，权限没被禁止，才能跳转到系统界面
                if (!permissionRevoked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // AppOpsManager and checkOpNoThrow need API 19 (KITKAT), hence the version
                    // guard. On older devices the button only dismisses.
                    AppOpsManager appOps =
                            (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                    // checkOpNoThrow returns a mode instead of throwing a SecurityException. It
                    // checks the op against this process's uid and the package name from
                    // ContextUtil.
                    int mode = appOps.checkOpNoThrow(StringDecoder.decode(""),
                            android.os.Process.myUid(), ContextUtil.getPackageName());
                    // Any mode other than MODE_ALLOWED counts as not granted and leads to the
                    // launch. MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT are examples.
                    boolean granted = (mode == AppOpsManager.MODE_ALLOWED);
                    if (!granted) {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        // Tags this launch with request code 10 for onActivityResult.
                        startActivityForResult(intent,10);
                    }
                }
                // Runs on every path and after any launch, so the dialog closes whether or not the
                // op was already allowed.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Together with the open button, this is the only way out, because the dialog is
                // not cancelable.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 权限被禁止打开的状态
     */
    public void showRevokedState() {
        // Uses views bound in initViews, so it may only be called after onViewCreated has run.
        // onViewCreated itself calls either this method or showDefaultState.
        bgImage.setImageResource(R.drawable.icon_traffic_permiss_del_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    /**
     * 默认状态（权限没有被禁止打开）
     */
    public void showDefaultState() {
        // Has the same precondition as showRevokedState. Only the background drawable and the
        // bottom text differ.
        bgImage.setImageResource(R.drawable.icon_traffic_permis_app_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_traffic_permission, container, false);
        // The transparent window background leaves only the layout's own artwork visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and touches outside the dialog cannot dismiss it, so only the two buttons
        // close it.
        this.setCancelable(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Centres the window on both axes. Width is left to the layout and window defaults, since
        // this dialog's onStart sets no layout.
        attributes.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
        window.setAttributes(attributes);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The state is chosen from permissionRevoked once, at view creation. A later change to the
        // flag shows only after showRevokedState or showDefaultState is called.
        if (permissionRevoked) {
            showRevokedState();
        } else {
            showDefaultState();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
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
