/*
 * Immutable holder of the target tab value, fixed when the event is constructed.
 */
package com.quavafen.stepaward.business.event;

/**
 * 切换首页 tab 的事件（EventBus）：目标 tab
 */
public class TabSelectEvent {
    private final int tab;

    public TabSelectEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
