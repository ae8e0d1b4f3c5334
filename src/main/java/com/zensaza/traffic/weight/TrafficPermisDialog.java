/*
 * Shows a centred, non-cancelable permission prompt as a DialogFragment, in one of two looks
 * chosen by a delete-mode flag. In normal mode on API 19 or later, the confirm button asks
 * AppOpsManager whether an operation is allowed for this app's uid. If it is not allowed, the
 * button starts an activity for result with request code 10. Both buttons then dismiss the dialog.
 * The lifecycle overrides forward each event to the analytics fragment tracker.
 */
package com.zensaza.traffic.weight;

import android.app.Activity;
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
    private TextView confirmButton;
    private ImageView backgroundImage;
    private ImageView closeButton;
    private TextView bottomText;
    private Activity activity;
    private Context context;
    /**
     * Read in onViewCreated and in the confirm click, so setDeleteMode must be called before the
     * dialog's view is created to change the look.
     */
    private boolean isDeleteMode = false;

    public TrafficPermisDialog() {
    }

    public TrafficPermisDialog(Activity activity) {
        this.activity = activity;
    }

    private void bindViews(View view) {
        backgroundImage = view.findViewById(R.id.iv_bg_img);
        confirmButton = view.findViewById(R.id.tv_to_open);
        closeButton = view.findViewById(R.id.iv_close);
        bottomText = view.findViewById(R.id.tv_bottom_text);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // In delete mode, or below API 19, the confirm button only dismisses the dialog.
                if (!isDeleteMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AppOpsManager appOps = (AppOpsManager) context
                            .getSystemService(StringDecoder.decode(""));
                    // checkOpNoThrow returns a mode instead of throwing when the operation cannot
                    // be checked.
                    int mode = appOps.checkOpNoThrow(StringDecoder.decode(""),
                            android.os.Process.myUid(), ContextUtil.getPackageName());
                    // Ask for the permission only when it isn't granted yet
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        Intent intent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(intent, 10);
                    }
                }
                // The dialog is dismissed whether or not the activity was launched.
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
     * Relies on bindViews having run, since both views are looked up there. Before onViewCreated
     * they are null.
     */
    public void showDeleteState() {
        backgroundImage.setImageResource(R.mipmap.icon_traffic_permiss_del_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
    }

    public void showAppState() {
        backgroundImage.setImageResource(R.mipmap.icon_traffic_permis_app_bg);
        bottomText.setText(StringDecoder.decode(""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflater's context is stored here for the system-service lookup in the confirm
        // click.
        this.context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_traffic_permission, container, false);
        // The dialog window already exists at this point, so its background and gravity can be set
        // before the view is returned.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling turned off, only the two buttons can close the dialog.
        setCancelable(false);

        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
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
        bindViews(view);
        // Chooses the background and bottom text once, after the views are bound.
        if (isDeleteMode) {
            showDeleteState();
        } else {
            showAppState();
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
