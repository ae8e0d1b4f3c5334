/*
 * Immutable holder of one count, set once in the constructor.
 */
package com.quavafen.stepaward.business.event;

/**
 * 计数事件（EventBus）
 */
public class CountEvent {
    private final int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
