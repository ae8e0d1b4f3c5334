/*
 * Stand-in for Umeng share core's ContextUtil (com.umeng.umsdk:share-core, not served): the app's
 * package name, from the application that utilcode's Utils holds.
 */
package com.umeng.socialize.utils;

import com.blankj.utilcode.util.Utils;

public class ContextUtil {

    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }
}
