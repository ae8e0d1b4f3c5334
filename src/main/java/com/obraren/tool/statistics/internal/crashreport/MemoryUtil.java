/*
 * For an Activity being destroyed, clears three private InputMethodManager view fields that point
 * at a view whose Context is that Activity; views from other contexts are left alone. Each field
 * is handled on its own, so if one field is missing or cannot be read on some platform version,
 * the failure is swallowed and the loop moves on to the next.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 页面销毁时放开输入法仍然拿着的页面视图，免得页面泄漏
 */
public class MemoryUtil {

    public static void release(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // The Context is compared by identity. A view whose context is a
                // ContextThemeWrapper around the activity therefore does not match and is kept.
                if (view instanceof android.view.View && ((android.view.View) view).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
