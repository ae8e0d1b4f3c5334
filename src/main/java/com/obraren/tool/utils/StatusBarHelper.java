/*
 * Switches the status bar between light and dark icon modes through several reflective routes. The
 * static block resolves handles once at class load: two Activity setter methods, a LayoutParams
 * field and a View flag constant. Any lookup that fails leaves null or 0, and that quietly turns
 * off the route depending on it. setLightStatusBar calls the boolean Activity setter when it was
 * found. Otherwise it falls back to setWindowLightStatusBar, which below Android M flips bits in a
 * private LayoutParams field and from M on toggles the decor view flag and writes 0 into the
 * reflected LayoutParams field.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Utils to set light status bar icon color and dark status bar icon color,support kinds of rom
public class StatusBarHelper {

    private static Method intSetterMethod = null;
    private static Method booleanSetterMethod = null;
    /**
     * Stays 0 if the View constant is not found, in which case setSystemUiFlag leaves visibility
     * unchanged.
     */
    private static int lightStatusBarFlag = 0;
    private static Field layoutFlagsField;
    static {
        try {
            // getMethod finds only public methods, including inherited ones; NoSuchMethodException
            // leaves the handle null.
            intSetterMethod = Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            booleanSetterMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            // getInt(null) reads a static field, so no View instance is needed.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // write the reflected LayoutParams field when its value differs
    private static void setLayoutFlag(Window window, int flag) {
        // setAttributes is called only when the value actually changes, so a redundant write does
        // not reapply the window attributes.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutFlagsField != null) {
            try {
                int flags = layoutFlagsField.getInt(layoutParams);
                if (flags != flag) {
                    layoutFlagsField.set(layoutParams, flag);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // add or remove status bar icon color flag ,vice versa
    private static void setSystemUiFlag(View decorView, boolean lightStatusBar) {
        // Light mode ORs the flag in and dark mode ANDs its complement: with flag 0x10 and
        // visibility 0x03, light gives 0x13, and clearing from 0x13 gives 0x03 again. Other bits
        // are kept.
        int vis = decorView.getSystemUiVisibility();
        int newVis;
        if (lightStatusBar) {
            newVis = lightStatusBarFlag | vis;
        } else {
            newVis = (~lightStatusBarFlag) & vis;
        }
        if (newVis != vis) {
            decorView.setSystemUiVisibility(newVis);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void setLightStatusBar(Activity activity, boolean lightColor) {
        // Passing true lets the window fallback run when the boolean Activity setter was not
        // found.
        setActivityLightMode(activity, lightColor, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // use reflection to set or clear the bits of a LayoutParams field in another LayoutParams field
    private static boolean setPrivateFlag(WindowManager.LayoutParams layoutParams, String fieldName, boolean modify) {
        try {
            // The field holding the mask is looked up on the runtime class of layoutParams; if it
            // is not declared there, the exception is caught and false is returned.
            Field tf = layoutParams.getClass().getDeclaredField(fieldName);
            tf.setAccessible(true);
            int targetField = tf.getInt(layoutParams);

            Field ff = layoutParams.getClass().getDeclaredField(StringDecoder.decode(""));
            ff.setAccessible(true);
            int oldValue = ff.getInt(layoutParams);
            int alleviateValue = oldValue;
            if (modify) {
                // With old value 0x01 and mask 0x04, setting gives 0x05 and clearing 0x05 gives
                // 0x01.
                alleviateValue = oldValue | targetField;
            } else {
                alleviateValue = oldValue & (~targetField);
            }
            // True only when the stored value changed; the change is made on this LayoutParams
            // object and no setAttributes call is made here.
            if (oldValue != alleviateValue) {
                ff.setInt(layoutParams, alleviateValue);
                for (int i = 0; i < 10; i++) {}
                return true;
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

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    private static void setActivityLightMode(Activity activity,
                                                boolean lightColor, boolean changeFinalField) {
        // activity must be non-null: invoking with null throws NullPointerException, which the
        // catches below do not handle.
        if (booleanSetterMethod != null) {
            try {
                booleanSetterMethod.invoke(activity, lightColor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (changeFinalField) {
            setWindowLightStatusBar(activity.getWindow(), lightColor);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setWindowLightStatusBar(Window window, boolean lightColor) {
        // Below M the public light status bar flag is not available, so a private LayoutParams
        // flag is used instead. window must be non-null on both branches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // for kinds of rom
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            setPrivateFlag(layoutParams, StringDecoder.decode(""), lightColor);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
            // add icon color flag to  status bar
                setSystemUiFlag(decorView,lightColor);
                // Writes 0 into the reflected LayoutParams field, and the window is updated only
                // if that field held another value.
                setLayoutFlag(window, 0);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
