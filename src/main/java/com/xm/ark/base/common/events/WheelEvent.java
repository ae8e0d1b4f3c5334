/*
 * EventBus event for the wheel, carrying an event code and optional data (null when not given).
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 转盘事件：事件码与可选的数据
 */
public class WheelEvent extends BaseEvent<Object> {

    public WheelEvent(int what) {
        this(what, null);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}
