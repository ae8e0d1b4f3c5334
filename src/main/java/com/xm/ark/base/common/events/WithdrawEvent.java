/*
 * EventBus event for withdrawals, carrying an event code and optional data (null when not given).
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 提现事件：事件码与可选的数据
 */
public class WithdrawEvent extends BaseEvent<Object> {

    public WithdrawEvent(int what) {
        this(what, null);
    }

    public WithdrawEvent(int what, Object data) {
        super(what, data);
    }
}
