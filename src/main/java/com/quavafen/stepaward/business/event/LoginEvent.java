/*
 * Immutable pairing of an event code with a LoginResultBean; the constructor does not check data,
 * so it is null whenever the sender passes null.
 */
package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;

/**
 * 登录事件（EventBus）：what 为事件类型，如 3 登录成功，带登录结果
 */
public class LoginEvent {
    private final int what;
    private final LoginResultBean data;

    public LoginEvent(int what, LoginResultBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public LoginResultBean getData() {
        return data;
    }
}
