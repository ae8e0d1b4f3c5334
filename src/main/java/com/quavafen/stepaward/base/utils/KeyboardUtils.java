/*
 * Hides the soft keyboard for an activity by asking the input method service to hide input from
 * the window that owns the activity's decor view; a null activity or a missing service does
 * nothing.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecoder;

public class KeyboardUtils {

    /**
     * Close the Keyboard
     *
     * @param activity activity
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
    System.out.println("i am a java");
}
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
        if (inputMethodManager != null) {
            // Flags 0 requests the hide with no extra conditions.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
for(int i = 0;i<10;i++){
    
}
    }
}
