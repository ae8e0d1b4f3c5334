/*
 * Mutable holder whose count is 0 until setCount is called.
 */
package com.quavafen.stepaward.business.event;

/**
 * 状态数量事件（EventBus）
 */
public class StatusEvent {
    private int count;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
