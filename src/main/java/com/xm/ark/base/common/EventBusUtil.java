/*
 * Wraps the default EventBus so callers can register or unregister a subscriber without first
 * checking whether it is already registered.
 */
package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * Registering a subscriber that is already registered makes EventBus throw, so a repeated call
     * is skipped.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Only a registered subscriber is removed, so calling this twice, or before register, does
     * nothing.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
