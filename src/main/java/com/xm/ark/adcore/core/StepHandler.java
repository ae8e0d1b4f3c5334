/*
 * Generic host-supplied getter for a single value of type T.
 */
package com.xm.ark.adcore.core;

/**
 * 由接入方提供的取值回调（如当前步数）
 */
public interface StepHandler<T> {
    T get();
}
