/*
 * Single callback that receives the chosen Date and a View passed with it.
 */
package unnamed;

import android.view.View;

import java.util.Date;

/** Told the date that the time picker's user chose. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
