/*
 * Collects a number from the user in a full-width dialog fragment at the bottom of the screen. The
 * caller sets a type code and a starting value with setInitialValues, and a listener with
 * setListener, before the view is created. onViewCreated chooses the title from the type and fills
 * the input with the starting value. Confirm passes the raw text and the type to the listener, or
 * shows a toast if the field is empty. Cancel, a tap outside, or the back key dismisses the
 * dialog.
 */
package com.zensaza.traffic.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficSettingDialog extends DialogFragment {
    private EditText numberInput;
    private TextView titleText;
    private TextView unitText;
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Type code read by onViewCreated to choose the title, and returned unchanged to the listener
     * with the entered text.
     */
    private int type;
    private float initialValue = 0f;
    private Context context;
    private TrafficSettingListener listener;

    private void bindViews(View view) {
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        numberInput = view.findViewById(R.id.et_traffic_num);
        titleText = view.findViewById(R.id.tv_dialog_title_text);
        unitText = view.findViewById(R.id.tv_unit);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An empty field shows a toast and returns early, so the listener is not called
                // and the dialog stays open.
                if (TextUtils.isEmpty(numberInput.getText().toString())) {
                    ToastUtils.showSingleToast(context, StringDecoder.decode(""));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Sends the text unparsed and does not dismiss the dialog, so closing it after a
                // valid entry is left to the listener. The listener must be set before the confirm
                // button is pressed.
                listener.onTrafficSet(numberInput.getText().toString(), type);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(TrafficSettingListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.context = inflater.getContext();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the permission dialog, this one can be dismissed by the back key or by a tap
        // outside it.
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Requests full width together with bottom gravity.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies full width with content height after the window is shown, in addition to the
        // attributes set in onCreateView.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Only types 1, 3 and 4 change the title, and only type 1 also changes the unit label. Any
        // other type keeps the text from the layout.
        switch (type) {
            case 3:
                titleText.setText(StringDecoder.decode(""));
                break;
            case 4:
                titleText.setText(StringDecoder.decode(""));
                break;
            case 1:
                titleText.setText(StringDecoder.decode(""));
                unitText.setText(StringDecoder.decode(""));
                break;
            default:
                break;
        }
        StringDecoder.decode("");
        String defaultTxt = "" + initialValue;
        // With saving turned off, restored view state cannot replace the prefilled value after
        // recreation.
        numberInput.setSaveEnabled(false);
        // Float-to-string concatenation always adds a decimal part. For example, 2.5f gives "2.5"
        // and the default 0f gives "0.0".
        numberInput.setText(initialValue + "");
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Must be called before the view is created, since onViewCreated reads both values.
     */
    public void setInitialValues(int type, float initialValue) {
        this.type = type;
        this.initialValue = initialValue;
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

    public interface TrafficSettingListener {
        void onTrafficSet(String s, int type);
    }
}
