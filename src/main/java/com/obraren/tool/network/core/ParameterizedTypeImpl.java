/*
 * Describes a generic type assembled at runtime from a raw class and its type arguments; for
 * example, ResponseBean with the argument User stands for ResponseBean<User>. The owner type is
 * always null, so only top-level types are described.
 */
package com.obraren.tool.network.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 运行时拼出的泛型类型，如 ResponseBean&lt;T&gt;
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        // Null args become an empty array, so getActualTypeArguments never returns null. A
        // non-null array is kept as given, so later changes the caller makes to it show through.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
