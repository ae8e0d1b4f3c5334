/*
 * Gathers time picker settings in a PickerOptions object and builds a TimePickerView from them.
 * The constructor must run first because it creates the options, which setType and build then use.
 */
package unnamed;

import android.content.Context;

import com.bigkoo.pickerview.view.TimePickerView;

/**
 * 时间选择器（年月日和时分秒自定义模式）
 */

public class TimePickerBuilder {
    private PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        // picker type for time selection
        options = new PickerOptions(2);
        options.context = context;
        options.timeSelectListener = listener;

    }

    public TimePickerBuilder setType(boolean[] type) {
        // The array is stored by reference, so changing it after this call also changes the
        // options that build will use.
        options.type = type;
        return this;
    }

    public TimePickerView build() {
        // Each call makes a new view from the same options object, so views built earlier share
        // any later changes to it.
        return new TimePickerView(options);
    }


}
