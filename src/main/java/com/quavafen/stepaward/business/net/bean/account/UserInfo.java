/*
 * A mutable holder for a user id and a nickname, both kept as strings that stay null until set.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * 用户信息
 */
public class UserInfo {
    private String userId;
    private String nickName;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
}
