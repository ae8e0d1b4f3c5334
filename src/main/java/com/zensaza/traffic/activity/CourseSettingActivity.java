/*
 * Holds the traffic-limit settings screen: a maximum speed, a minimum speed, an extra value and a
 * day of the month, each of which the user edits through a dialog or a picker. initView first
 * reloads any nonzero stored values from MmkvStore into the labels and fields. It then wires one
 * click listener per row. The three numeric rows share a single TrafficSettingDialog. Save writes
 * all four values back to MmkvStore and returns the maximum speed and the day to the caller, but
 * only once a maximum speed has been set.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.ToastUtils;
import com.zensaza.traffic.databinding.ActivityCourseSettingBinding;
import com.zensaza.traffic.weight.TrafficSettingDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.MmkvStore;

import java.util.Date;

import unnamed.OnTimeSelectListener;
import unnamed.TimePickerBuilder;

public class CourseSettingActivity extends AbstractActivity<ActivityCourseSettingBinding> {
    private TrafficSettingDialog trafficDialog;
    /**
     * Zero means "not set". initView only loads a stored value when it is nonzero, and save
     * refuses to persist anything while maxSpeed is still zero.
     */
    private float maxSpeed = 0.0f, minSpeed = 0.0f, extraValue = 0.0f;
    /**
     * Day chosen in the picker, from 1 to 31, or 0 when none has been loaded or picked.
     */
    private int dayOfMonth = 0;
    /**
     * Kept so the anonymous listeners can hand the activity to toasts and to the time picker.
     */
    private Context context;

    @Override
    protected ActivityCourseSettingBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityCourseSettingBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        context = this;
        // One dialog instance is created here and reused by the max, min and extra rows.
        if (trafficDialog == null) {
            trafficDialog = new TrafficSettingDialog();
        }

        // Each restore block runs only for a nonzero stored value, so an unset field keeps its
        // layout text and stays at zero.
        if (MmkvStore.getFloatValue(StringDecoder.decode(""), 0f) != 0f) {
            binding.maxSpeedText.setText(MmkvStore.getFloat(StringDecoder.decode("")) + StringDecoder.decode(""));
            maxSpeed = MmkvStore.getFloat(StringDecoder.decode(""));
        }

        if (MmkvStore.getFloatValue(StringDecoder.decode(""), 0f) != 0f) {
            binding.minSpeedText.setText(MmkvStore.getFloat(StringDecoder.decode("")) + StringDecoder.decode(""));
            minSpeed = MmkvStore.getFloat(StringDecoder.decode(""));
        }

        if (MmkvStore.getInt(StringDecoder.decode(""), 0) != 0) {
            binding.dayText.setText(MmkvStore.getIntValue(StringDecoder.decode("")) + StringDecoder.decode(""));
            dayOfMonth = MmkvStore.getIntValue(StringDecoder.decode(""));
        }

        if (MmkvStore.getFloatValue(StringDecoder.decode(""), 0f) != 0f) {
            binding.extraText.setText(MmkvStore.getFloat(StringDecoder.decode("")) + StringDecoder.decode(""));
            extraValue = MmkvStore.getFloat(StringDecoder.decode(""));
        }

        binding.maxSpeedItem.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (trafficDialog == null) {
                    trafficDialog = new TrafficSettingDialog();
                }

                // The listener is replaced on every click, so the shared dialog reports only to
                // the row that opened it most recently.
                trafficDialog.setListener(new TrafficSettingDialog.TrafficSettingListener() {

                    @Override
                    public void onTrafficSet(String value, int type) {
                        binding.maxSpeedText.setText(value + StringDecoder.decode(""));
                        // The dialog's text is parsed as a float; for example, "80" stores 80.0
                        // and shows "80" plus the decoded suffix.
                        maxSpeed = Float.valueOf(value);
                        trafficDialog.dismiss();
                    }
                });
                trafficDialog.show(getSupportFragmentManager(), " ");
                // The current value seeds the dialog, so reopening after choosing 80 starts from
                // 80.0; each row passes its own type code (1 here, 4 for min, 3 for extra).
                trafficDialog.setInitialValues(1, maxSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.dayItem.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // only the day field of the picker is shown
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // getDate gives the day of the month, so a date on the 15th stores 15.
                        dayOfMonth = date.getDate();
                        binding.dayText.setText(date.getDate() + StringDecoder.decode(""));
                    }
                }).setType(new boolean[]{false, false, true, false, false, false}).build().show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        binding.saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both branches close the screen. Only this branch persists all four values and
                // returns the maximum speed and the day as extras; the minimum and extra values
                // are stored but not returned.
                if (maxSpeed != 0.0f) {
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(""), maxSpeed);
                    intent.putExtra(StringDecoder.decode(""), dayOfMonth);
                    MmkvStore.putFloat(StringDecoder.decode(""), maxSpeed);
                    MmkvStore.putFloat(StringDecoder.decode(""), minSpeed);
                    MmkvStore.putInt(StringDecoder.decode(""), dayOfMonth);
                    MmkvStore.putFloat(StringDecoder.decode(""), extraValue);
                    // Result code 11 is set only here, so closing through the else branch leaves
                    // the activity's default canceled result.
                    setResult(11, intent);
                    finish();
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(""));
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.minSpeedItem.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (trafficDialog == null) {
                    trafficDialog = new TrafficSettingDialog();
                }

                trafficDialog.setListener(new TrafficSettingDialog.TrafficSettingListener() {

                    @Override
                    public void onTrafficSet(String value, int type) {
                        // The minimum needs a maximum set first and must not exceed it. On either
                        // rejection dismiss is skipped and the dialog stays open. With a maximum
                        // of 100, entering 120 shows a toast and leaves minSpeed unchanged, while
                        // 100 is accepted because equality passes the check.
                        if (maxSpeed == 0.0f) {
                            ToastUtils.showToast(context, StringDecoder.decode(""));
                            return;
                        }
                        if (maxSpeed < Float.valueOf(value)) {
                            ToastUtils.showToast(context, StringDecoder.decode(""));
                            return;
                        }
                        binding.minSpeedText.setText(value + StringDecoder.decode(""));
                        minSpeed = Float.valueOf(value);
                        trafficDialog.dismiss();
                    }
                });
                trafficDialog.show(getSupportFragmentManager(), " ");
                trafficDialog.setInitialValues(4, minSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.extraItem.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (trafficDialog == null) {
                    trafficDialog = new TrafficSettingDialog();
                }
                trafficDialog.setListener(new TrafficSettingDialog.TrafficSettingListener() {

                    @Override
                    public void onTrafficSet(String value, int type) {
                        // The extra value has no range check, unlike the minimum.
                        binding.extraText.setText(value + StringDecoder.decode(""));
                        extraValue = Float.valueOf(value);
                        trafficDialog.dismiss();
                    }
                });
                trafficDialog.show(getSupportFragmentManager(), " ");
                trafficDialog.setInitialValues(3, extraValue);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Left empty; all loading and wiring happens in initView.
     */
    @Override
    protected void initData() {

    }
}
