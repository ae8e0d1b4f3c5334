/*
 * Intent extra keys shared by the permission pages; the sender and the reader must use the same
 * constant.
 */
package com.test.rommatch.entity;

/**
 * 权限页之间传递的 key。
 */
public final class ExtraKeys {
    public static final String RESULT_KEY = "permission_result";
    public static final String AUTO_REPAIR = "auto_repair";
    public static final String GUIDE_TIP = "guide_tip";

    private ExtraKeys() {
    }
}
