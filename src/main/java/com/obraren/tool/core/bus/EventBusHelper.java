/*
 * A public way to subscribe, since MessageBus.observe is package-private; the arguments are passed
 * on unchanged.
 */
package com.obraren.tool.core.bus;

import androidx.lifecycle.LifecycleOwner;

import java.util.function.Consumer;

/**
 * 订阅 MessageBus 上某个 key 的消息，随 owner 销毁而取消
 */
public class EventBusHelper {

    public static <T> void subscribe(String key, LifecycleOwner owner, Class<T> type, Consumer<T> observer) {
        MessageBus.observe(key, owner, type, observer);
    }
}
