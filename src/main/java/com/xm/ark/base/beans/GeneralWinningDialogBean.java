/*
 * Serializable configuration for the general reward dialog, with Lombok accessors. Many switches
 * are ints rather than booleans, such as isShowAd, isShowDoubleBtn and isShowMoreBtn, and their
 * meaning is decided by the code that reads them. delayDisplayMoreBtnTime, multiple and the
 * double-related strings are carried exactly as received. The nested SimulateClick holds three
 * counters and is serialized with the bean.
 */
package com.xm.ark.base.beans;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用奖励弹窗的配置
 */
@Data
public class GeneralWinningDialogBean implements Serializable {
    private int reward;
    private String rewardUnit;
    private String rewardTip;
    private String tips;
    private String windowName;
    private String fromTitle;
    private String coinFrom;
    private long coinDetailId;
    private int coinDetailType;
    private int businessType;
    private String position;
    private String flowPosition;
    private String closeDialogPosition;
    private String adPositionAfterDouble;
    private int isShowAd;
    private int isShowDoubleBtn;
    private int isShowMoreBtn;
    private int moreBtnJumpType;
    private String moreBtnText;
    private int delayDisplayMoreBtnTime;
    private String multiple;
    private String thirdPartyDoubleBefore;
    private String thirdParthDoubleAfter;
    private int closeType;
    private String closeAdTip;
    private int hasHideHeadImage;
    private String hasShowTitleImage;
    private int newUser;
    private String showTip;
    private String requestDoubleJsonString;
    private SimulateClick simulateClick;

    /** "模拟点击"：第几次起、每隔几次 */
    @Data
    public static class SimulateClick implements Serializable {
        private int currentCount;
        private int afterHowMannyTimes;
        private int everyNumTimes;
    }
}
