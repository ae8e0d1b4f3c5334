/*
 * Walks the ContextWrapper chain from a context down to its Activity.
 */
package com.xm.ark.content.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 从 Context 找出它所属的 Activity
 */
public final class ContextCompat {

    public static Activity getActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is tested inside the loop. An application
        // context or null ends the walk and returns null. For example, a ContextThemeWrapper
        // around an Activity yields that Activity after one unwrap.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
