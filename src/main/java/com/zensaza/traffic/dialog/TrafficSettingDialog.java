/*
 * Collects a single traffic number in a full-width dialog at the bottom of the screen. Its title
 * and unit texts depend on settingType, and it hands the raw text plus settingType to an
 * OnTrafficNumConfirmListener. onViewCreated binds the views, applies the texts for the type, and
 * pre-fills the field from defaultValue. Confirm rejects only empty input, and cancel just
 * dismisses. setListener must be called before confirm is pressed, because the click handler calls
 * the listener directly.
 */
package com.zensaza.traffic.dialog;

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
import com.quavafen.stepaward.base.utils.ToastUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class TrafficSettingDialog extends DialogFragment {

    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private EditText trafficNumInput;
    private TextView titleText;
    private TextView unitText;
    /**
     * Chooses the title and unit texts in onViewCreated, and is passed back unchanged through
     * onConfirm.
     */
    private int settingType;
    /**
     * Pre-fill value for the input, written as text in onViewCreated.
     */
    private float defaultValue = 0;
    private OnTrafficNumConfirmListener confirmListener;

    public void setListener(OnTrafficNumConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private void initViews(View view) {
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        trafficNumInput = (EditText) view.findViewById(R.id.et_traffic_num);
        titleText = (TextView) view.findViewById(R.id.tv_dialog_title_text);
        unitText = (TextView) view.findViewById(R.id.tv_unit);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String trafficNum = trafficNumInput.getText().toString();
                // TextUtils.isEmpty treats null and "" as empty, so whitespace such as " " passes
                // and reaches the listener unparsed. This early return still records the click.
                if (TextUtils.isEmpty(trafficNum)) {
                    ToastUtils.showToast(context, StringDecoder.decode(""));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Sends the raw text and settingType. The dialog is not dismissed here, so closing
                // after a valid entry is left to the listener.
                confirmListener.onConfirm(trafficNumInput.getText().toString(), settingType);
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        // The transparent window background lets the layout's own drawable show without the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_traffic_setting, container, false);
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
        // super.onStart shows the dialog, so this layout call applies full width and content
        // height to the shown window.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Type 1 sets both title and unit, types 3 and 4 set only the title, and any other value
        // keeps the texts from the layout.
        switch (settingType) {
            case 1:
                titleText.setText(StringDecoder.decode(""));
                unitText.setText(StringDecoder.decode(""));
                break;
            case 3:
                titleText.setText(StringDecoder.decode(""));
                break;
            case 4:
                titleText.setText(StringDecoder.decode(""));
                break;
        }
        StringDecoder.decode("");
        String value = "" + defaultValue;
        // View state is restored after onViewCreated, so a saved EditText state would overwrite
        // the default set next. Disabling state saving stops that restore.
        trafficNumInput.setSaveEnabled(false);
        // Float concatenation keeps at least one decimal, so the default 0 shows as "0.0" and
        // 12.5f as "12.5".
        trafficNumInput.setText("" + defaultValue);
        // This and the overrides below forward view creation, hidden, pause, resume and visibility
        // changes to Sensors Data page tracking after the superclass call.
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

    /**
     * Receives the entered text exactly as typed and the settingType this dialog holds.
     */
    public interface OnTrafficNumConfirmListener{
        void onConfirm(String trafficNum,int mSettingType);
    }
}
