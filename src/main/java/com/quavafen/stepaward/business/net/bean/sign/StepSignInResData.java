/*
 * Describes a step sign-in reward: a new-version flag, a decimal award amount and two red packet
 * address strings. Each field stays at its default (false, 0.0 or null) until its setter runs.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 步数签到（新版）：奖励金额，第七天打开的红包地址与其他天的红包地址
 */
public class StepSignInResData {
    private boolean newVer;
    /**
     * This is a double, unlike the int coin fields in the other sign beans, so it can carry
     * fractional amounts.
     */
    private double awardAmount;
    private String openRedPackUrl;
    private String closeRedPackUrl;

    public boolean isNewVer() { return newVer; }
    public void setNewVer(boolean newVer) { this.newVer = newVer; }
    public double getAwardAmount() { return awardAmount; }
    public void setAwardAmount(double awardAmount) { this.awardAmount = awardAmount; }
    public String getOpenRedPackUrl() { return openRedPackUrl; }
    public void setOpenRedPackUrl(String openRedPackUrl) { this.openRedPackUrl = openRedPackUrl; }
    public String getCloseRedPackUrl() { return closeRedPackUrl; }
    public void setCloseRedPackUrl(String closeRedPackUrl) { this.closeRedPackUrl = closeRedPackUrl; }
}
