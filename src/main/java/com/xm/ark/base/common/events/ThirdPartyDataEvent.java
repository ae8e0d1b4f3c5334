/*
 * EventBus event for third-party data, carrying an event code and optional data; with one argument
 * the data is null.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 第三方数据事件：事件码与可选的数据
 */
public class ThirdPartyDataEvent extends BaseEvent<Object> {

    public ThirdPartyDataEvent(int what) {
        this(what, null);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        super(what, data);
    }
}
