/*
 * Keeps a thread-safe list of wrapped consumers for each key. post queues one main-thread task for
 * each subscriber present at that moment. observe adds a wrapper that filters by type and removes
 * that wrapper on the owner's ON_DESTROY. A value posted to a key with no subscribers is dropped;
 * nothing is kept for later subscribers.
 */
package com.obraren.tool.core.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * 按 key 分发的消息总线：post 的值在主线程交给该 key 的订阅者
 */
public class MessageBus {
    /**
     * A ConcurrentHashMap holding copy-on-write lists lets post iterate while subscribers are
     * added or removed on other threads. A key's list stays in the map even after it empties.
     */
    private static final Map<String, List<Consumer<Object>>> observers = new ConcurrentHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(String key, Object value) {
        List<Consumer<Object>> list = observers.get(key);
        if (list != null) {
            for (Consumer<Object> observer : list) {
                // Each delivery is a separate message on the main looper, so observers never run
                // inside post itself. A subscriber removed after post has run can still receive
                // this value.
                mainHandler.post(() -> observer.accept(value));
            }
        }
    }

    /** Subscribes until {@code owner} is destroyed; values of another type than {@code type} are skipped. */
    static <T> void observe(String key, LifecycleOwner owner, Class<T> type, Consumer<T> observer) {
        Consumer<Object> wrapper = value -> {
            if (type.isInstance(value)) {
                observer.accept(type.cast(value));
            }
        };
        // computeIfAbsent creates each key's list only once, even when callers race. The same
        // observer subscribed twice gets two wrappers and therefore two deliveries.
        observers.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(wrapper);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Removes only this subscription's own wrapper, so other subscribers to the key
            // remain.
            if (event == Lifecycle.Event.ON_DESTROY) {
                observers.get(key).remove(wrapper);
            }
        });
    }
}
