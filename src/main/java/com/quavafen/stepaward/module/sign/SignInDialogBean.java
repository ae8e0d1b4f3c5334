/*
 * Holds the values a sign-in reward dialog is filled from. Each value is set one by one through
 * plain setters and read back by getters, with no checks or conversions between them.
 */
package com.quavafen.stepaward.module.sign;

/**
 * 签到奖励弹窗的参数
 */
public class SignInDialogBean {
    /**
     * No constructor sets defaults, so until a setter runs this is false, the numbers are zero and
     * every string is null.
     */
    private boolean showDouble;
    private int signDay;
    private String fromTitle;
    private String rewardUnit;
    private String windowName;
    /**
     * The reward amount is a double while rmb is kept as a string; nothing here keeps the two in
     * step.
     */
    private double reward;
    private String coinFrom;
    private String rmb;
    private String redPackUrl;

    public boolean isShowDouble() { return showDouble; }
    public void setShowDouble(boolean showDouble) { this.showDouble = showDouble; }
    public int getSignDay() { return signDay; }
    public void setSignDay(int signDay) { this.signDay = signDay; }
    public String getFromTitle() { return fromTitle; }
    public void setFromTitle(String fromTitle) { this.fromTitle = fromTitle; }
    public String getRewardUnit() { return rewardUnit; }
    public void setRewardUnit(String rewardUnit) { this.rewardUnit = rewardUnit; }
    public String getWindowName() { return windowName; }
    public void setWindowName(String windowName) { this.windowName = windowName; }
    public double getReward() { return reward; }
    public void setReward(double reward) { this.reward = reward; }
    public String getCoinFrom() { return coinFrom; }
    public void setCoinFrom(String coinFrom) { this.coinFrom = coinFrom; }
    public String getRmb() { return rmb; }
    public void setRmb(String rmb) { this.rmb = rmb; }
    public String getRedPackUrl() { return redPackUrl; }
    public void setRedPackUrl(String redPackUrl) { this.redPackUrl = redPackUrl; }
}
