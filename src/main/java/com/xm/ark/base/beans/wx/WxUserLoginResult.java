/*
 * Login reply with Lombok accessors: user and WeChat ids, tokens, Alipay binding, location and two
 * long timestamps.
 */
package com.xm.ark.base.beans.wx;

import lombok.Data;

/**
 * 登录接口返回的用户信息（fastjson 解析）
 */
@Data
public class WxUserLoginResult {
    private String userId;
    private String accessToken;
    private String openId;
    private String unionId;
    private String weixinName;
    private String weixinOpenId;
    private String weixinUnionId;
    private String headImgUrl;
    private int sex;
    private String currentIp;
    private String currentCity;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private String aliUserId;
    private long currentTimeStamp;
    private long ctime;
    private int mustangUserNum;
}
