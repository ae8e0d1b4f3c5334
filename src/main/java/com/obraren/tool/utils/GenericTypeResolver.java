/*
 * Resolves, by reflection, the Class of a generic type argument on one of a class's directly
 * declared interfaces, following nested arguments level by level. Callers give the interface's
 * index in getGenericInterfaces and a list of TypeArgSpec, one per nesting level, each naming
 * which type argument to follow at that level. resolveInterfaceType validates the inputs and
 * checkPositions, then resolveTypeArgument walks down recursively. Example: Foo implements
 * Callback<Map<String, List<Integer>>>, index 0, specs (0,0),(1,1): level 0 picks Map<String,
 * List<Integer>>, level 1 picks List<Integer>, and the specs run out, so the raw List.class is
 * returned. Interfaces inherited from a superclass are not searched.
 */
package com.obraren.tool.utils;

import android.os.Build;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import com.obraren.step_obraren.StringDecoder;

/**
 * 通过反射，动态解析类泛型类型
 */
public class GenericTypeResolver {


    /**
     * 拿到该对象实际的泛型Class
     *
     * @param o              实例对象
     * @param interfaceIndex 接口在该对象的类实现的接口中的下标位置
     * @param typeArgList    泛型参数序列
     */
    public static Class resolveObjectType(Object o, int interfaceIndex, List<TypeArgSpec> typeArgList) {
        // A null object yields null. Otherwise the object's runtime class is resolved, so an
        // anonymous class resolves against its own declared interfaces.
        if (o == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }

        Class result = resolveInterfaceType(o.getClass(), interfaceIndex, typeArgList);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * 拿到某class的泛型Class
     *
     * @param interfaceClass 需要解析的类
     * @param argIndex       接口在该类实现的接口中的下标位置
     * @param typeArgList    泛型参数序列
     */
    public static Class resolveInterfaceType(Class interfaceClass, int argIndex, List<TypeArgSpec> typeArgList) {
        // Returns null when the class is null or declares no interfaces, and when the spec list is
        // null or empty.
        if (!hasGenericInterfaces(interfaceClass)
            || typeArgList == null || typeArgList.isEmpty()) {
            if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        //去实现的接口集合中寻找定义的接口
        Type[] atg = interfaceClass.getGenericInterfaces();

        int interfaceCount = atg.length;
        // An interface index outside getGenericInterfaces, for example 1 when only one interface
        // is declared, returns null instead of throwing.
        if (argIndex < 0 || argIndex >= interfaceCount) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }

        // Throws IllegalArgumentException unless the spec positions run 0, 1, 2… in list order.
        checkPositions(typeArgList);

        TypeArgSpec firstTypeArgSpec = typeArgList.get(0);
        int typeArgCount = typeArgList.size();

        Class result = resolveTypeArgument(atg[argIndex], 0, typeArgCount, false, typeArgList);

        if (67108864L > java.lang.System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 判断给定类是否实现了接口
     *
     * @param clazz 需要判断的类
     */
    public static boolean hasGenericInterfaces(Class clazz) {
        // getGenericInterfaces returns an empty array for a class with no interfaces, so the
        // result is true only when at least one interface is declared directly.
        if (clazz == null) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        boolean result = false;
        Type[] types = clazz.getGenericInterfaces();
        if (types != null && types.length > 0) {
            result = true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Each spec's position must equal its index in the list. For example, positions [0,1] pass,
     * while [0,2] or a single [1] throws. A null or empty list also throws.
     */
    private static void checkPositions(List<TypeArgSpec> typeArgList) {
        if (typeArgList == null || typeArgList.isEmpty()) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
            if (67108864L > java.lang.System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }

        int position = typeArgList.get(0).position;
        int size = typeArgList.size();
        for (int i = 0; i < size; i++) {
            if (i != typeArgList.get(i).position) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864L > java.lang.System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
        }
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * While specs remain (or singleTypeArg is set, which reuses spec 0 at every level), a
     * parameterized type descends into the argument chosen by that spec's argIndex, and an
     * out-of-range argIndex returns null. When the specs run out, or the type is not
     * parameterized, a Class is returned as it is, a ParameterizedType gives its raw class, and
     * anything else (wildcard, type variable, generic array) gives null. A plain Class reached
     * before the specs run out is returned early.
     */
    private static Class resolveTypeArgument(
            Type type,
            int typeArgPosition,
            int typeArgCount,
            boolean singleTypeArg,
            List<TypeArgSpec> typeArgList) {
        if (singleTypeArg || typeArgPosition < typeArgCount) {
            TypeArgSpec typeArgSpec = singleTypeArg
                    ? typeArgList.get(0) : typeArgList.get(typeArgPosition);
            if (type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                Type[] atg = pt.getActualTypeArguments();
                int count = atg.length;
                int index = typeArgSpec.argIndex;
                if (index < 0 || index >= count) {
                    for (int i = 0; i < 10; i++) {}
                    return null;
                }

                Class result = resolveTypeArgument(
                        atg[index],
                        typeArgPosition + 1,
                        typeArgCount,
                        singleTypeArg,
                        typeArgList);
                if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return result;
            }
        }

        if (type instanceof Class) {
            Class clazz = (Class) type;
            if (java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return clazz;
        }

        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return (Class) rawType;
        }

        for (int i = 0; i < 10; i++) {}
        return null;
    }

    /**
     * 用来描述拿到类型的一些东西
     */
    public static class TypeArgSpec {

        /**
         * 在参数化类型中的泛型参数位置
         */
        public int argIndex;

        /**
         * 层次
         */
        public int position;

        public TypeArgSpec() {
        }

        /**
         * position is the nesting level and must equal this spec's index in the list. argIndex is
         * the zero-based index into getActualTypeArguments at that level.
         */
        public TypeArgSpec(int position, int argIndex) {
            this.position = position;
            this.argIndex = argIndex;
        }
    }
}
