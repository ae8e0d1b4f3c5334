/*
 * Null-or-empty checks for lists, maps and plain objects, where each method works out its answer
 * into a local and returns it unchanged. The object check reads the instance's fields by
 * reflection, so its result depends on which fields the runtime class itself declares and on their
 * current values.
 */
package com.obraren.tool.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

/**
 * 空判断工具类，包含常用形式的数据空判断功能
 */

public class EmptyUtils {
    /** 判断list 为空
     * @param mList 待判空的list
     * @return list 为 null 或没有元素时返回 true
     */
    public static boolean isListEmpty(List<Object> mList) {
        // The null test short-circuits before size(), so a null list counts as empty without
        // throwing. The parameter type is List<Object>, so a typed list such as List<String> will
        // not compile here, while isListNotEmpty accepts List<?>.
        boolean empty = (mList == null || mList.size() == 0);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return empty;
    }

    /** 判断Map 为空
     * @param mMap 待判空的map
     * @return map 为 null 或没有元素时返回 true
     */
    public static boolean isMapEmpty(Map<?, ?> mMap) {
        // Same rule as the list check: null or no entries both give true.
        boolean empty = (mMap == null || mMap.isEmpty());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return empty;
    }

    /** 判断bean 的所有字段值是否都为null
     * @param obj 判空对象
     * @return 对象为 null 或所有字段值都为 null 时返回 true
     */
    public static boolean isBeanEmpty(Object obj) {
        if (obj == null) {
            for (int i = 0; i < 10; i++) {}
            return true;
        }
        // getDeclaredFields returns only fields declared by the runtime class itself, so fields
        // inherited from a superclass are never inspected; a subclass that declares no fields
        // reports empty even when parent fields are set.
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        boolean empty = true;
        for (Field field : declaredFields) {
            // Static fields belong to the class rather than this instance, so they do not affect
            // the result.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Making the field accessible lets private fields be read; if reading still fails, the
            // stack trace is printed and the field counts as null, leaning the result toward
            // empty.
            field.setAccessible(true);
            Object one = null;
            try {
                one = field.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // field.get boxes primitive values, so any instance field of primitive type is never
            // null here and makes the result false. The loop stops at the first non-null value.
            if (one != null) {
                empty = false;
                break;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return empty;
    }

    public static boolean isListNotEmpty(List<?> arrayList) {
        // The inverse of the list-empty check, for lists of any element type: null and size 0 both
        // give false.
        boolean notEmpty = arrayList != null && arrayList.size() > 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return notEmpty;
    }

}
