/*
 * Mutable holder whose flag is false until setFlag(true) is called.
 */
package com.quavafen.stepaward.business.event;

/**
 * 开关事件（EventBus）
 */
public class ToggleEvent {
    private boolean flag;

    public boolean isFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }
}
