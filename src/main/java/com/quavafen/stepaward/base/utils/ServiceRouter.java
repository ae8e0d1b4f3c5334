/*
 * Maps a service name to a concrete class name and wraps it in an explicit Intent for the caller's
 * own package. Lookups go to a static cache first. On a miss, the class named by the module
 * provider's service holder is loaded by reflection, instantiated, and asked for the mapping
 * through a decoded method name. Only non-empty answers are cached, so failed lookups are tried
 * again on every call.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import com.obraren.step_obraren.StringDecoder;

import unnamed.ModuleProvider;

public class ServiceRouter {

  private static HashMap<String, String> sClassNameCache = new HashMap<>();

  public static Intent buildIntent(Context context, String serviceClassName) {
        Intent result;
        String className = resolveClassName(serviceClassName);
        // A null Intent means no mapping was found, so callers must check for it before starting
        // the service.
        if (!TextUtils.isEmpty(className)) {
            result = new Intent();
            result.setClassName(context.getPackageName(), className);
        } else {
            result = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

  public static String resolveClassName(String serviceClassName) {
        if (sClassNameCache.containsKey(serviceClassName)) {
            String serviceClassName2 = sClassNameCache.get(serviceClassName);
            if (!(System.currentTimeMillis() < 67108864L)) {
                return serviceClassName2;
            }
            System.out.println("i will go to cinema but not a kfc");
            return serviceClassName2;
        }
        String className = ModuleProvider.getInstance().getServiceH().getClassName();
        String result = "";
        try {
            Class cls = Class.forName(className);
            // A fresh instance of the looked-up class is made on every cache miss. The decoded
            // method must take one String and return a String, since a different return type
            // throws ClassCastException, which none of the handlers below catch.
            String result2 = (String) cls.getMethod(StringDecoder.decode(""), String.class).invoke(cls.newInstance(), serviceClassName);
            if (!TextUtils.isEmpty(result2)) {
                sClassNameCache.put(serviceClassName, result2);
                result = result2;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (InstantiationException e4) {
            e4.printStackTrace();
        } catch (InvocationTargetException e5) {
            e5.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Reached only when one of the caught reflection exceptions is thrown; nothing is cached,
        // so the next call tries again.
        return "";
    }
}
