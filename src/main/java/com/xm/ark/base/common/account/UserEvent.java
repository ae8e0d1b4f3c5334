/*
 * EventBus event for user-account changes, carrying an event code and optional data.
 */
package com.xm.ark.base.common.account;

import com.xm.ark.base.common.BaseEvent;

/**
 * 用户账户事件：事件码与可选的数据
 */
public class UserEvent extends BaseEvent<Object> {

    /**
     * Data is null when only the code is given.
     */
    public UserEvent(int what) {
        this(what, null);
    }

    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
