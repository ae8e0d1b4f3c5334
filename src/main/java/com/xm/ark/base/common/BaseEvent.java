/*
 * Immutable event carrying an int code and a typed payload, both fixed at construction.
 */
package com.xm.ark.base.common;

/**
 * EventBus 事件：事件码与数据
 */
public class BaseEvent<T> {
    private final int what;
    private final T data;

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
