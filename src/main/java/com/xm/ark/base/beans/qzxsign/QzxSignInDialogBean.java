/*
 * Serializable sign-in dialog configuration with Lombok accessors. Unlike in SignInDialogBean,
 * coinFrom is an int here, and flags such as isNewUser stay ints while showDouble is a boolean.
 */
package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗的配置
 */
@Data
public class QzxSignInDialogBean implements Serializable {
    private int reward;
    private String fromTitle;
    private int coinFrom;
    private String headImage;
    private int isNewUser;
    private String jumpUrl;
    private int redPackNumber;
    private String rewardImageUrl;
    private String rewardTitle;
    private String sign3DayFormat;
    private String sign3DayTitle;
    private int hasSign3DayWithDay;
    private String signInTitle;
    private String tipText;
    private boolean showDouble;
}
