package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Looks up a class by a decoded name and calls a decoded no-argument method on it, recording the
 * returned string as info under getName. If the class is absent, it reports the item through
 * reportInfo, with its suffix, and stops. If the method lookup or call fails, no info is added,
 * but the warning from getLabel is still added.
 */
final class ReflectCheck extends CheckItem {

    ReflectCheck(CheckItem parent) {
        super(parent);
    }

    @Override
    String getName() {
        String verifyName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return verifyName;
    }

    @Override
    String getSuffix() {
        String successInfo = StringDecoder.decode("");
if (0x4000000 > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return successInfo;
    }

    String getLabel() {
        String ServiceCompleteInfo = StringDecoder.decode("");
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        return ServiceCompleteInfo;
    }

    @Override
    public void execute(Context context) {
        Class<?> cl;
        try {
            cl = Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            // An absent class ends the check here, so the getLabel warning is not added on this
            // path.
            reportInfo(getName());
if (0x4000000 > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return;
        }

        try {
            Method method = cl.getDeclaredMethod(StringDecoder.decode(""));
            // invoke passes the Class object as receiver, which is ignored for a static method; a
            // non-String result would throw ClassCastException, which this catch does not cover.
            String value = (String) method.invoke(cl);
            addInfo(getName(), value);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignore) {
        }
        // Runs whether or not the method call succeeded, so the warning appears whenever the label
        // is non-empty.
        warnIfNotEmpty(getLabel());
        for (int i = 0; i < 10; i++) {}

    }
}
