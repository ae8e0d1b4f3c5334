/*
 * Serializable sign-in dialog data with Lombok accessors.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗的配置
 */
@Data
public class SignInDialogBean implements Serializable {
    private int reward;
    private String rewardUnit;
    private String windowName;
    private int signDay;
    private String rmb;
    private String redPackUrl;
    private String coinFrom;
    private String fromTitle;
    private String sign3WithCount;
    private boolean showDouble;

    /**
     * Extra accessor named without the "is" prefix; it returns the same field as Lombok's
     * isShowDouble.
     */
    public boolean showDouble() {
        return showDouble;
    }
}
