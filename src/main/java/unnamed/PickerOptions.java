/*
 * Mutable options for the time picker; only pickerType is fixed once constructed.
 */
package unnamed;

import android.content.Context;

/** What the time picker shows (type: year, month, day, hour, minute, second) and whom it tells. */
public class PickerOptions {
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /**
     * Six flags in the order year, month, day, hour, minute, second; the default shows the date
     * only.
     */
    public boolean[] type = {true, true, true, false, false, false};

    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
