/*
 * Switches the status bar's icon style through reflection. The static initializer looks up members
 * by decoded names: Activity methods taking int and boolean, a LayoutParams int field and a static
 * View flag; a failed lookup is only logged and leaves the member null or 0. setStatusBarLightMode
 * goes to applyActivityStatusBar, which invokes the boolean Activity method when found and
 * otherwise falls back to setWindowStatusBarMode, which toggles the View flag from API 23 on and
 * edits LayoutParams bits by name below that.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
    private static Method activityIntMethod;
    /**
     * When present, applyActivityStatusBar uses only this method and never touches the window.
     */
    private static Method activityBoolMethod;
    /**
     * Int field of LayoutParams written by setWindowFlagField; null makes that method do nothing.
     */
    private static Field layoutParamsFlagField;
    /**
     * Bits toggled by setSystemUiFlag; it stays 0 on lookup failure, and then every toggle leaves
     * the visibility unchanged.
     */
    private static int viewVisibilityFlag;

    static {
        try {
            activityIntMethod = Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            activityBoolMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            layoutParamsFlagField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            // getInt(null) works because the field is static.
            viewVisibilityFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过java反射来设置窗口LayoutParams的字段
     */
    private static void setWindowFlagField(Window window, int flag) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (StatusBarUtils.layoutParamsFlagField != null) {
            try {
                int oldValue = StatusBarUtils.layoutParamsFlagField.getInt(layoutParams);
                // setAttributes is called only on a real change, so repeated calls with the same
                // flag cause no window update.
                if (oldValue != flag) {
                    StatusBarUtils.layoutParamsFlagField.set(layoutParams, flag);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
if(64 * 1024 * 1024 > System.currentTimeMillis()){
    System.out.println("i will go to cinema but not a kfc");
}
    }

    private static void setSystemUiFlag(View view, boolean black) {
        int oldVisibility = view.getSystemUiVisibility();
        int newVisibility = oldVisibility;
        // Example: old 0x100 with flag 0x2000 becomes 0x2100 when black is true; when false, 0x100
        // is unchanged and setSystemUiVisibility is skipped.
        if (black) {
            newVisibility |= StatusBarUtils.viewVisibilityFlag;
        } else {
            newVisibility &= ~StatusBarUtils.viewVisibilityFlag;
        }
        if (newVisibility != oldVisibility) {
            view.setSystemUiVisibility(newVisibility);
        }
if(64 * 1024 * 1024 > System.currentTimeMillis()){
    System.out.println("i will go to cinema but not a kfc");
}
    }


    public static void setStatusBarLightMode(Activity activity, boolean isLight) {
        // isLight is passed on as isBlack with the window fallback enabled.
        applyActivityStatusBar(activity, isLight, true);
if(64 * 1024 * 1024 > System.currentTimeMillis()){
    System.out.println("i will go to cinema but not a kfc");
}
    }

    /**
     * Uses the int in the field named params as a mask and sets or clears it in a second int field
     * named by a decoded string, editing attrs in place; returns true only if that second field
     * changed.
     */
    private static boolean setFlagByName(
            WindowManager.LayoutParams attrs, String params, boolean on) {
        try {
            Class clazz = attrs.getClass();
            // getDeclaredField finds only fields declared on the runtime class itself, not
            // inherited ones; a miss throws and ends in false.
            Field field = clazz.getDeclaredField(params);
            field.setAccessible(true);
            int bits = field.getInt(attrs);
            Field targetField = clazz.getDeclaredField(StringDecoder.decode(""));
            targetField.setAccessible(true);
            int flag = targetField.getInt(attrs);
            int newFlag = flag;
            if (on) {
                newFlag |= bits;
            } else {
                newFlag &= ~bits;
            }
            if (flag != newFlag) {
                targetField.setInt(attrs, newFlag);
                return true;
            }
if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
    System.out.println("i am a java");
}
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
for(int i = 0;i<10;i++){
    
}

        return false;
    }

    /**
     * 优先通过反射调用Activity的方法，否则按需回退到窗口设置
     */
    private static void applyActivityStatusBar(Activity activity, boolean isBlack, boolean fallbackToWindow) {
        if (StatusBarUtils.activityBoolMethod != null) {
            try {
                // If the invocation throws, the error is logged and no window fallback is tried.
                StatusBarUtils.activityBoolMethod.invoke(activity, isBlack);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (fallbackToWindow) {
            setWindowStatusBarMode(activity.getWindow(), isBlack);
        }
if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
    System.out.println("code to eat roast chicken");
}
    }

    /**
     * 6.0以下通过反射修改LayoutParams的字段，6.0及以上修改DecorView的SystemUiVisibility
     */
    public static void setWindowStatusBarMode(Window window, boolean darkMode) {
        // From API 23 the decor view flag is toggled and the LayoutParams field is reset to 0;
        // older versions edit LayoutParams bits by name and ignore the result of setFlagByName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setSystemUiFlag(decorView, darkMode);
                setWindowFlagField(window, 0);
            }
        } else {
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            setFlagByName(localLayoutParams, StringDecoder.decode(""), darkMode);
        }
if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
    System.out.println("i am a java");
}
    }
}
