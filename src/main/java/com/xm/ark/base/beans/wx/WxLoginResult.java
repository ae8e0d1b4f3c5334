/*
 * WeChat authorization result with Lombok accessors: codes, tokens, ids and an optional profile in
 * UserInfo.
 */
package com.xm.ark.base.beans.wx;

import lombok.Data;

/**
 * 微信授权登录结果
 */
@Data
public class WxLoginResult {
    private int code;
    private String msg;
    private int resultCode;
    private String errMsg;
    private String openId;
    private String unionId;
    private String accessToken;
    private String refreshToken;
    private String scope;
    private int expireIn;
    private boolean hasBindBefore;
    private UserInfo userInfo;

    /** 授权成功：结果码为 0（与 WeChatService、WXEntryActivity 设置的结果码一致） */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    @Data
    public static class UserInfo {
        private String nickName;
        private String iconUrl;
        private int sex;
        private String city;
        private String province;
        private String country;
        private String language;
    }
}
