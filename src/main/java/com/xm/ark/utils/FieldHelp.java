/*
 * Reads one field by reflection from the class given, not from the target's own class. A private
 * field of a superclass can therefore be reached by naming that superclass.
 */
package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取对象在某个类层级上声明的字段；读不到时为 null
 */
public class FieldHelp {

    public static Object getField(Object target, Class<?> declaringClass, String name) {
        if (target == null || declaringClass == null) {
            return null;
        }
        try {
            // getDeclaredField searches only declaringClass itself, never its superclasses.
            Field field = declaringClass.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            return null;
        }
    }
}
