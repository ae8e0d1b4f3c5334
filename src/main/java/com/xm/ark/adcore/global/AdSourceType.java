/*
 * Ad kinds with fixed numeric codes: ERROR is -1 and the rest run from 0 to 6.
 */
package com.xm.ark.adcore.global;

/**
 * 广告类型
 */
public enum AdSourceType {
    ERROR(-1), OTHER(0), FEED(1), REWARD_VIDEO(2), SPLASH(3), INTERACTION(4), BANNER(5), FULL_VIDEO(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
