/*
 * Serializable reward module data with Lombok accessors. DayRewardExitTipDialog reads
 * usableAwardCount and quitBannerImgUrl to choose its layout.
 */
package com.xm.ark.base.beans;

import java.io.Serializable;

import lombok.Data;

/**
 * 激励模块（奖励弹窗）的数据
 */
@Data
public class AdModuleExcitationBean implements Serializable {
    private String moduleName;
    private String moduleAction;
    private int totalAward;
    private int todayAward;
    private int totalAwardCount;
    private int usableAwardCount;
    private int userCoin;
    private String recommendModuleName;
    private String recommendModuleBanner;
    private String recommendProtocol;
    private String quitBannerImgName;
    private String quitBannerImgUrl;
    private String textLine1;
    private String textLine2;
}
