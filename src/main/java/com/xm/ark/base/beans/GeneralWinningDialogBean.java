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
    private int coinFrom;
    private String coinDetailId;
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
    private int multiple;
    private String thirdPartyDoubleBefore;
    private String thirdParthDoubleAfter;
    private int closeType;
    private String closeAdTip;
    private boolean hasHideHeadImage;
    private boolean hasShowTitleImage;
    private boolean newUser;
    private boolean showTip;
    private String requestDoubleJsonString;
}
