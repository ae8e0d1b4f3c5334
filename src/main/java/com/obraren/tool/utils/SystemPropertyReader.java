/*
 * Reads values through reflection on a class and methods whose names are decoded at runtime.
 * invokeStringGetter calls a static one-String-argument getter and keeps the default when the call
 * fails or yields an empty value. checkFlag compares a no-argument call's result, ignoring case.
 * extractName cuts a marker-led name out of another value.
 */
package com.obraren.tool.utils;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    public static String getSystemProperty() {
        return invokeStringGetter(StringDecoder.decode(""), "");
    }

    public static boolean checkFlag() {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method get = clazz.getMethod(StringDecoder.decode(""));
            // For a static method the receiver argument is ignored, so passing the Class object is
            // harmless; a null result throws on toString and ends in false.
            Object result = get.invoke(clazz);
            return StringDecoder.decode("").equalsIgnoreCase(result.toString());

        } catch (Throwable e) {
            return false;
        }
    }


    // Reads a value through reflection; falls back to defaultValue when it fails or the value is empty.
    private static String invokeStringGetter(String entry, String defaultValue) {
        String returnValue = defaultValue;
        try {
            Class<?> classType = Class.forName(StringDecoder.decode(""));
            Method getString = classType.getDeclaredMethod(StringDecoder.decode(""), String.class);
            // getDeclaredMethod finds only methods declared on that class itself, not inherited
            // ones.
            String property = (String) getString.invoke(classType, entry);
            if (!TextUtils.isEmpty(property)) {
                returnValue = property;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return returnValue;
        }
        return returnValue;
    }

    public static String extractName() {
        String property = invokeStringGetter(StringDecoder.decode(""), "");
        if(TextUtils.isEmpty(property)){
            return "";
        }
        // The marker is the value from getSystemProperty, which is an empty string when that read
        // fails.
        int deviceFlag = property.indexOf(getSystemProperty());
        int firstDelimiter = property.indexOf('(');
        // The marker must appear before the first '('. For "x MARK name(v1)", deviceFlag is 2 and
        // firstDelimiter is 11, giving "MARK name".
        if(deviceFlag != -1 && firstDelimiter != -1 && deviceFlag < firstDelimiter){
            return property.substring(deviceFlag, firstDelimiter);
        }
        return "";
    }
}
