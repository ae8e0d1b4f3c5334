/*
 * A mutable holder for a login type code and a token string, built empty or filled in one step by
 * the two-argument constructor.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * 登录结果：登录类型与 token
 */
public class LoginResultBean {
    private int type;
    private String token;

    /**
     * The no-argument form leaves type at 0 and token null, so the setters must fill them before
     * the values mean anything.
     */
    public LoginResultBean() {
    }

    public LoginResultBean(int type, String token) {
        this.type = type;
        this.token = token;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
