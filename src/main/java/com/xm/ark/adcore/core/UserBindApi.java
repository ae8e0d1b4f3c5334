/*
 * Eager singleton that only stores the values it is given: the flags, the personalized ad switch
 * (which starts true) and the activation status. Nothing in this class reads them back.
 */
package com.xm.ark.adcore.core;

/**
 * 用户的SDK标记、个性化广告开关与设备激活状态
 */
public class UserBindApi {
    private static final UserBindApi INSTANCE = new UserBindApi();
    private int flags;
    private boolean personalizedAd = true;
    private int activateStatus;

    public static UserBindApi getInstance() {
        return INSTANCE;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPersonalizedAd(boolean enable) {
        this.personalizedAd = enable;
    }

    public void updateActivateStatus(int status) {
        this.activateStatus = status;
    }
}
