package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.PickerOptions;

/**
 * Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not
 * served): the day-of-month picker that the plan settings use, as a dialog of the days 1-31. The
 * chosen day of the current month goes to the options' OnTimeSelectListener.
 */
public class TimePickerView {
    private final PickerOptions options;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        Dialog dialog = new Dialog(options.context);
        GridLayout grid = new GridLayout(options.context);
        grid.setColumnCount(7);
        for (int day = 1; day <= 31; day++) {
            TextView cell = new TextView(options.context);
            cell.setText(String.valueOf(day));
            cell.setGravity(Gravity.CENTER);
            cell.setMinWidth(96);
            cell.setMinHeight(96);
            final int chosen = day;
            cell.setOnClickListener(v -> {
                Calendar calendar = Calendar.getInstance();
                // Only the day is set here: year, month and time of day stay those of the moment
                // of the tap, while the library's wheels let the user choose them. Day 31 in a
                // 30-day month becomes 30.
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(chosen, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                options.timeSelectListener.onTimeSelect(calendar.getTime(), v);
                dialog.dismiss();
            });
            grid.addView(cell);
        }
        dialog.setContentView(grid);
        dialog.show();
    }
}
