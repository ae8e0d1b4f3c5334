/*
 * Groups the reward figures for a finished sign-in: the day count, whether doubling is allowed,
 * the coin award and an optional nested step sign-in record. SignActivity reads only the day count
 * and the coin award from it, to build its reward text.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 签到奖励：签到天数、能否翻倍、奖励金币、步数签到（新版）信息
 */
public class SignDialogRewardResData {
    private int signCount;
    private boolean doubleQualification;
    private int signInAwardCoin;
    /**
     * This stays null unless set, so any reader has to check for null before using it.
     */
    private StepSignInResData stepSignInInfo;

    public int getSignCount() { return signCount; }
    public void setSignCount(int signCount) { this.signCount = signCount; }
    public boolean isDoubleQualification() { return doubleQualification; }
    public void setDoubleQualification(boolean doubleQualification) { this.doubleQualification = doubleQualification; }
    public int getSignInAwardCoin() { return signInAwardCoin; }
    public void setSignInAwardCoin(int signInAwardCoin) { this.signInAwardCoin = signInAwardCoin; }
    public StepSignInResData getStepSignInInfo() { return stepSignInInfo; }
    public void setStepSignInInfo(StepSignInResData stepSignInInfo) { this.stepSignInInfo = stepSignInInfo; }
}
