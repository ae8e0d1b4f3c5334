/*
 * Immutable: the event code is fixed at construction, and subscribers branch on getWhat.
 */
package com.quavafen.stepaward.business.event;

/**
 * 账号事件（EventBus）：what 为事件类型，如 4 退出登录
 */
public class BusinessEvent {
    private final int what;

    public BusinessEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
