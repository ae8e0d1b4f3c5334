/*
 * Shows a full-width dialog at the bottom of the screen where the user enters a traffic figure for
 * one installed app, with the app's icon and label taken from the ApplicationPackAgeBean supplied
 * beforehand. The host must call setAppPackageBean before the view is created, because
 * onViewCreated reads the bean. It must call setConfirmListener before confirm is pressed, because
 * the click handler calls the listener directly. Window placement is set in onCreateView, and the
 * width is applied again in onStart. Every click handler and lifecycle override reports to the
 * Sensors Data tracker after doing its own work.
 */
package com.zensaza.traffic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.stepaward.base.utils.ToastUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

public class AppTrafficSetDialog extends DialogFragment {

    /**
     * Taken from the inflater in onCreateView and used for toasts, the package manager and Glide,
     * so it is null until the view has been created.
     */
    private Context context;
    private ImageView appIconImage;
    private TextView titleText;
    private EditText trafficNumEdit;
    private TextView cancelButton;
    private TextView confirmButton;
    private OnAppTrafficConfirmListener confirmListener;

    /**
     * Read in onViewCreated for the icon and label, and passed back unchanged with the entered
     * text on confirm.
     */
    private ApplicationPackAgeBean appPackageBean;

    private void initViews(View view) {
        appIconImage = (ImageView) view.findViewById(R.id.iv_app_img);
        titleText = (TextView) view.findViewById(R.id.tv_title_text);
        trafficNumEdit = (EditText) view.findViewById(R.id.et_traffic_num);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        // Cancel only dismisses the dialog, and nothing is reported to the listener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String trafficNum = trafficNumEdit.getText().toString();
                // Only an exactly empty field is rejected, so a single space passes and reaches
                // the listener as " ". The early return still records the click, so every tap is
                // tracked.
                if (trafficNum.equals("")) {
                    ToastUtils.showToast(context, StringDecoder.decode(""));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Passes the raw text without parsing it as a number, and does not dismiss the
                // dialog itself, so closing after a valid entry is left to the listener.
                confirmListener.onConfirm(trafficNumEdit.getText().toString(), appPackageBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setAppPackageBean(ApplicationPackAgeBean appPackageBean) {
        this.appPackageBean = appPackageBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.dialog_app_traffic_set, container, false);
        // A transparent window background lets the layout's own drawable show without the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and touches outside the dialog may close it, unlike TrafficPermisDialog.
        this.setCancelable(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Anchors the window to the bottom edge and requests full width. These attributes are set
        // before the dialog is shown, which is why onStart applies the width again.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so setting the layout afterwards gives the shown window
        // full width, with its height following the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // The icon and label are loaded through the package manager from the PackageInfo in the
        // bean. Glide receives an already loaded Drawable, so it only handles display.
        Drawable drawable = appPackageBean.getPackageInfo().applicationInfo.loadIcon(context.getPackageManager());
        Glide.with(context).load(drawable).into(appIconImage);
        titleText.setText(appPackageBean.getPackageInfo().applicationInfo.loadLabel(context.getPackageManager()));
        // This and the overrides below forward view creation, hidden, pause, resume and visibility
        // changes to Sensors Data page tracking, each after the superclass call.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setConfirmListener(OnAppTrafficConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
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

    /**
     * Called only for non-empty input, with the text exactly as typed and the bean given to
     * setAppPackageBean.
     */
    public interface OnAppTrafficConfirmListener {
        void onConfirm(String trafficNum, ApplicationPackAgeBean appPackageBean);
    }
}
